package au.org.alririo.moneytracker.utils;

/**
 * Enumeration implementation used to store Application UI details
 */

public enum ApplicationUI {
    /**
     * Constant used to store 'ledger' UI variant with button to go directly to ledger page
     */
    LEDGER ("ledger", 2),

    /**
     * Constant used to store 'advanced' UI variant with four radio buttons in select main page
     */
    ADVANCED ("advanced", 1);

    private String mMode;
    private int mCode;
    /**
     * Private constructor called for each of the enum constants
     * @param name
     * @param appUICode
     */
    private ApplicationUI(String name, int appUICode) {
        this.mMode = name;
        this.mCode = appUICode;
    }

    /**
     * Returns the name associated with each of the enum constants
     * @return
     */
    public String getName() {
        return this.mMode;
    }

    /*
    * Returns the code associated with each of the enum constants
    */
    public int getCode (){
        return this.mCode;
    }
}
