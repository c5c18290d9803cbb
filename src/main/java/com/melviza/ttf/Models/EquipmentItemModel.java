/*
 * Gson response for equipment, holding a status code, a message and a list of Records. Each record
 * has an ID, a name, an image path and a selection flag kept beside the JSON data.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EquipmentItemModel {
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

    public ArrayList<Records> getRecords() {
        return Records;
    }

    public void setRecords(ArrayList<Records> records) {
        Records = records;
    }

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("Records")
    public ArrayList<Records> Records;

    public static class Records {
        /**
         * Unannotated and package-private; it starts false and is read and set through
         * isIsselected and setIsselected.
         */
        boolean isselected = false;

        public Integer getID() {
            return ID;
        }

        public void setID(Integer ID) {
            this.ID = ID;
        }

        public String getEquipmentName() {
            return EquipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            EquipmentName = equipmentName;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        /**
         * ID starts at 0 and EquipmentName at an empty string; these values stay when the JSON
         * omits the keys and Gson builds the object through its no-arg constructor.
         */
        @SerializedName("ID")
        public Integer ID = 0;

        @SerializedName("EquipmentName")
        public String EquipmentName = "";

        /**
         * ImagePath has no initializer, so it stays null when absent.
         */
        @SerializedName("ImagePath")
        public String ImagePath;

        public boolean isIsselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }
    }
}
