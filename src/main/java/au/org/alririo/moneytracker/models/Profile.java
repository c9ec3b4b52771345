/*
 * Firebase Realtime Database model for a user's date of birth, gender and location. Only the three
 * public fields are mapped, under the keys dob, gender and location, because every getter and
 * setter is marked @Exclude. The class is also Serializable.
 */
package au.org.alririo.moneytracker.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;

public class Profile implements Serializable {
    @PropertyName("dob")
    public String mDOB;

    @PropertyName("gender")
    public String mGender;

    @PropertyName("location")
    public String mLocation;

    /**
     * Firebase needs a public no-argument constructor to build instances when reading from the
     * database.
     */
    public Profile() {}

    public Profile(final String dob, final String gender, final String location) {
        mDOB = dob;
        mGender = gender;
        mLocation = location;
    }

    @Exclude
    public String getDOB() {
        return mDOB;
    }

    @Exclude
    public String getGender() {
        return mGender;
    }

    @Exclude
    public String getLocation() {
        return mLocation;
    }

    @Exclude
    public void setDOB(final String dob) {
        mDOB = dob;
    }

    @Exclude
    public void setGender(final String gender) {
        mGender = gender;
    }

    @Exclude
    public void setLocation(final String location) {
        mLocation = location;
    }
}
