package au.org.alririo.moneytracker.models;

/**
 *  The signed in user, as the database session holds it
 */
public class User {

    public final String mEmail;

    public final String mDisplayName;

    public User(String email, String displayName) {
        mEmail = email;
        mDisplayName = displayName;
    }
}
