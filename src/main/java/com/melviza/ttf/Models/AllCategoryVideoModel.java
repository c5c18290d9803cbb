/*
 * Gson fills this from a JSON "List" array whose objects carry a "Name". The nested class List is
 * the element type here, not java.util.List.
 */
package com.melviza.ttf.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every category by name, for the category picker.
 */
public class AllCategoryVideoModel {

    @SerializedName("List")
    public ArrayList<List> List;

    public ArrayList<List> getList() {
        return List;
    }

    public static class List {

        @SerializedName("Name")
        public String Name;

        public String getName() {
            return Name;
        }
    }
}
