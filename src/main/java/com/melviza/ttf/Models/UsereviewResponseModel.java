/*
 * Maps a JSON reply into a code, a message and a list of records, each pairing a popup ID and
 * value with a date. Gson fills the fields by key and builds one inner lstRecords object for each
 * array element.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UsereviewResponseModel {

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    /**
     * Stays null when the reply has no lstRecords key, so callers should check it before
     * iterating.
     */
    @SerializedName("lstRecords")
    public ArrayList<lstRecords> lstRecords;


    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<UsereviewResponseModel.lstRecords> getLstRecords() {
        return lstRecords;
    }

    public void setLstRecords(ArrayList<UsereviewResponseModel.lstRecords> lstRecords) {
        this.lstRecords = lstRecords;
    }

    public class lstRecords{
        @SerializedName("PopupID")
        public Integer PopupID;

        /**
         * A primitive float, so a missing PopupValue key leaves it at 0 instead of null.
         */
        @SerializedName("PopupValue")
        public float PopupValue;

        @SerializedName("Date")
        public String Date;

        public Integer getPopupID() {
            return PopupID;
        }

        public void setPopupID(Integer popupID) {
            PopupID = popupID;
        }

        public float getPopupValue() {
            return PopupValue;
        }

        public void setPopupValue(float popupValue) {
            PopupValue = popupValue;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }
    }


}
