package com.lanvitra.data.model;

/**
 * The sign-in profile of the last user, kept as Gson JSON in the app settings. Every field is the
 * text the sign-in service gave, "" where it had none.
 */
public class UserProfile {

    private String email;
    private String age;
    private String birthYear;
    private String city;
    private String country;
    private String firstName;
    private String gender;
    private String lastName;
    private String state;
    private String zip;

    public UserProfile() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
