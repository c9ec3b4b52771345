/*
 * Holds people in an insertion-ordered list plus a map from person id to list index, so lookup by
 * id needs no scan while name lookups scan the list ignoring case. put appends a person and
 * records the index it landed at; no member removes entries, so stored indexes stay valid as long
 * as the list is changed only through put. Sorted views are built on copies, leaving the list
 * order and the indexes untouched.
 */
package au.org.alririo.moneytracker.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * People storage (contains list of person AND hash of id to list index)
 */
public class People implements Serializable, Comparable<Person> {

    private ArrayList<Person> mPeople = new ArrayList<>();
    private HashMap<String,Integer> mPersonById = new HashMap<>();

    public People () {

    }

    public void put (Person person) {
        mPeople.add(person);
        // The index of the element just appended, e.g. the third put stores 2; a repeated id
        // repoints the map to the newest entry while the list keeps both.
        mPersonById.put(person.getId(), mPeople.size()- 1);
    }

    public Person getPersonById(String key) {

        Person person = null;

        if (mPeople != null) {
            // An unknown id has no index, so null is returned.
            Integer index = mPersonById.get(key);
            if (index != null) {
                person = mPeople.get(index);
            }
        }

        return person;
    }

    public Person getPersonByName (String name) {

        boolean found = false;
        Person foundPerson = null;
        // Stops at the first case-insensitive match, so the earliest added person with that name
        // wins.
        for (int x=0; x<mPeople.size() && found == false; x++) {
            Person pers = mPeople.get(x);
            if (pers.getName().equalsIgnoreCase(name)) {
                found = true;
                foundPerson = pers;
            }
        }

        return foundPerson;
    }

    public ArrayList<Person> getPersons () {
        // Returns the backing list itself; callers changing it would shift the positions the id
        // map relies on.
        return mPeople;
    }

    public ArrayList<Person> getSortedPersons() {

        // Sorting a copy keeps mPeople in insertion order for the id map.
        ArrayList<Person> sortedPeople = new ArrayList<>( mPeople );
        Collections.sort(sortedPeople, new PersonComparator());

        return sortedPeople;
    }

    public ArrayList<String> getSortedPersonNames() {

        ArrayList<Person> sortedPersons = getSortedPersons();

        ArrayList<String> names = new ArrayList<>();
        for (Person person : sortedPersons) {
            names.add(person.getName());
        }

        return names;
    }


    public int size() {
        return mPeople.size();
    }

    public Person getPerson(int index) {
        Person person = null;
        // An index at or past the end returns null rather than throwing.
        if (index < mPeople.size()) {
            person = mPeople.get(index);
        }
        return person;
    }

    public boolean contains(String personName) {

        boolean found = false;
        for (int x = 0; x < mPeople.size() && !found; x++) {
            Person thisPerson = mPeople.get(x);
            if (thisPerson.getName().equalsIgnoreCase(personName)) {
                found = true;
            }
        }

        return found;
    }

    @Override
    public int compareTo(Person person) {
        return 0;
    }

    /**
     * Person Comparator class
     * Preference shown by people names comparision
     */
    static class PersonComparator implements Comparator<Person> {
        @Override
        public int compare(Person p1, Person p2) {

            String name1 = p1.getName();
            String name2 = p2.getName();
            return name1.compareToIgnoreCase(name2);
        }
    }

}
