/*
 * Binds the delete screen's amount text and wires the yes and no buttons to onClickDelete and
 * onClickCancel. The buttons have no fields in the activity, so their views are kept here only so
 * that unbind can remove the listeners.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteTransactionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeleteTransactionActivity target;

  private View yesBtnView;

  private View noBtnView;

  public DeleteTransactionActivity_ViewBinding(DeleteTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteTransactionActivity_ViewBinding(final DeleteTransactionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.activity_delete_trans_amount_txt, "field 'mAmountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_delete_trans_yes_btn, "method 'onClickDelete'");
    yesBtnView = view;
    // Debouncing keeps a quick double tap on yes from calling onClickDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_delete_trans_no_btn, "method 'onClickCancel'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the field and both listeners, then the toolbar fields through super; a second call
    // throws.
    DeleteTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountTxt = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;

    super.unbind();
  }
}
