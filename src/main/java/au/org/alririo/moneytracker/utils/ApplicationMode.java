package au.org.alririo.moneytracker.utils;

import java.io.Serializable;

/**
 * Enumeration implementation used to store Application Mode details
 */

public enum ApplicationMode implements Serializable {
    /**
     * Constant used to store 'normal' application mode | unrestricted ledger
     */
    NORMAL_MODE ("normal", 2),

    /**
     * Constant used to store 'restrict_basic' application mode | restricted to basic ledger with
     * single page of records which should provide base functionality available in all configurations
     * of the application
     */
    RESTRICT_TO_LEDGER_MODE ("restrict_basic", 1);

    private String mMode;
    private int mCode;
    /**
     * Private constructor called for each of the enum constants
     * @param name
     * @param appModeCode
     */
    private ApplicationMode(String name, int appModeCode) {
        this.mMode = name;
        this.mCode = appModeCode;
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
