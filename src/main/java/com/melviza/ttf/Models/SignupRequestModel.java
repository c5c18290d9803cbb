/*
 * Holds signup form values that Gson turns into a JSON body, writing each field under the key
 * named in its annotation. Gson reads and writes the fields directly, so the getters and setters
 * serve only Java callers.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

public class SignupRequestModel {


   @SerializedName("FirstName")
   public String FirstName;

   @SerializedName("LastName")
    public String LastName;

   @SerializedName("Email")
    public String Email;

   @SerializedName("DOB")
    public String DOB;

   @SerializedName("Gender")
    public String Gender;

   @SerializedName("PhoneNumber")
    public String PhoneNumber;

   @SerializedName("Password")
    public String Password;

   /**
    * The annotation string, not the field name, sets the JSON key, so renaming the field or its
    * accessors leaves the body unchanged.
    */
   @SerializedName("UserProfiePic")
    public String UserProfiePic;
   /**
    * Being a primitive int, ID is 0 when the key is missing on input and is always written on
    * output, whereas Gson's default settings leave null String fields out.
    */
   @SerializedName("ID")
    public int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUserProfiePic() {
        return UserProfiePic;
    }

    public void setUserProfiePic(String userProfiePic) {
        UserProfiePic = userProfiePic;
    }
}
