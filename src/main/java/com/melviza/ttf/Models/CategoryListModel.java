/*
 * Gson response for a category list, holding a status code, a message and the categories. Each
 * CategoryList entry is also Parcelable, but the parcel carries only ImagePath, CategoryName and
 * Tips. The constructor reads these back in the order writeToParcel writes them, so the two
 * methods must change together.
 */
package com.melviza.ttf.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryListModel {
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

    public ArrayList<CategoryList>  getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(ArrayList<CategoryList> categoryList) {
        CategoryList = categoryList;
    }

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    @SerializedName("CategoryList")
    public ArrayList<CategoryList> CategoryList;

    /**
     * One category. Gson fills CategoryID and ImageName, but they are not parceled, so a copy
     * rebuilt from a Parcel has them null.
     */
    public static class CategoryList implements Parcelable {
    public Integer getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(Integer categoryID) {
        CategoryID = categoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    @SerializedName("CategoryID")
    public Integer CategoryID;

    @SerializedName("CategoryName")
    public String CategoryName;

    @SerializedName("ImageName")
    public String ImageName;

    @SerializedName("ImagePath")
    public String ImagePath;

    @SerializedName("Tips")
    public String Tips;


        /**
         * Reads the single ImagePath string first and then a string array, matching the order
         * writeToParcel uses.
         */
        protected CategoryList(Parcel in) {

            ImagePath = in.readString();
            // The array is sized to two to match the two-element array that was written; any other
            // length makes readStringArray fail.
            String[] data = new String[2];

            in.readStringArray(data);

            // Index 0 is CategoryName and index 1 is Tips, the same positions writeToParcel uses.
            CategoryName = data[0];
            Tips = data[1];
            }

        /**
         * Factory that Android uses to rebuild single entries and arrays of entries from a Parcel.
         */
        public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
                @Override
                public CategoryList createFromParcel(Parcel in) {
                    return new CategoryList(in);
                }

                @Override
                public CategoryList[] newArray(int size) {
                    return new CategoryList[size];
                }
            };

        @Override
        public int describeContents() {
            // A value of 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order is ImagePath, then {CategoryName, Tips}; for example, a category named
            // Arms with no tips writes its path, then [Arms, null].
            parcel.writeString(ImagePath);
            String[] data = {CategoryName, Tips};
            parcel.writeStringArray(data);
         }
}

}
