/*
 * Holds a person's display name, a lowercase copy of it for searching, and an id, stored in
 * Firebase Realtime Database under the keys name, searchname and id and also passable as a
 * Serializable.
 */
package au.org.alririo.moneytracker.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.UUID;

public class Person implements Serializable {
    @Exclude
    private static final long serialVersionUID = 1L;
    private static final int KEY_LENGTH = 16;
    @PropertyName("name")
    public String mName;
    @PropertyName("id")
    public String mId;
    @PropertyName("searchname")
    public String mSearchName;

    /**
     * Firebase needs this empty public constructor to rebuild the object when reading it back.
     */
    public Person() {

    }

    public Person(String name, String id) {
        mName = name;
        mSearchName = mName.toLowerCase();
        mId = id;
    }

    /**
     * The id is a fresh random UUID, and a null name throws at toLowerCase.
     */
    public Person(String personName) {
        mName = personName;
        mSearchName = mName.toLowerCase();
        mId = UUID.randomUUID().toString();
    }

    @Exclude
    public String getName() {
        return mName;
    }

    @Exclude
    public String getId() {
        return mId;
    }

    @Exclude
    public String getSearchName() {
        return mSearchName;
    }
}
