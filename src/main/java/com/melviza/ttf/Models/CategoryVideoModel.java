/*
 * Gson response for a category's videos, holding a status code, a message and a list of Video_List
 * entries. Each entry carries its video's paths, IDs, equipment and favourite data, plus a list of
 * settimepopup items, and each popup holds its own ButtonList choices. Video_List is Parcelable,
 * but only VideoPath, CategoryName and ThumbnailPath are written to the parcel; the popups, IDs
 * and pause flag are not. settimepopup and ButtonList are non-static inner classes, so each
 * instance is tied to an enclosing Video_List or settimepopup object.
 */
package com.melviza.ttf.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryVideoModel {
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

    public ArrayList<Video_List> getVideo_List() {
        return Video_List;
    }

    public void setVideo_List(ArrayList<Video_List> video_List) {
        Video_List = video_List;
    }

    @SerializedName("code")
    public Integer code;

    @SerializedName("message")
    public String message;

    /**
     * The key is Video_List, the same as the field and nested type name; the list is null when the
     * key is absent.
     */
    @SerializedName("Video_List")
    public ArrayList<Video_List> Video_List;

    /**
     * One video. Gson fills every annotated field, but the parcel path restores only three
     * strings, so an object passed through a Parcel loses the rest.
     */
    public static class Video_List implements Parcelable {

        public String getEquipmentName() {
            return EquipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            EquipmentName = equipmentName;
        }

        public String getEquipmentIDs() {
            return EquipmentIDs;
        }

        public void setEquipmentIDs(String equipmentIDs) {
            EquipmentIDs = equipmentIDs;
        }

        /**
         * Wraps the isPause field, which has no SerializedName annotation and starts false.
         */
        public boolean isPause() {
            return isPause;
        }

        public void setPause(boolean pause) {
            isPause = pause;
        }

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

        public String getVideoPath() {
            return VideoPath;
        }

        public void setVideoPath(String videoPath) {
            VideoPath = videoPath;
        }

        public String getYoutubeVideoID() {
            return YoutubeVideoID;
        }

        public void setYoutubeVideoID(String youtubeVideoID) {
            YoutubeVideoID = youtubeVideoID;
        }

        public String getFavoriteID() {
            return FavoriteID;
        }

        public void setFavoriteID(String favoriteID) {
            FavoriteID = favoriteID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        /**
         * VideoID is a primitive int, so a missing VideoID reads as 0, as it does in a Video_List
         * rebuilt from a Parcel.
         */
        public int getVideoID() {
            return VideoID;
        }

        public void setVideoID(int videoID) {
            VideoID = videoID;
        }

        public String getVideoName() {
            return VideoName;
        }

        public void setVideoName(String videoName) {
            VideoName = videoName;
        }

        /**
         * Returns the live list, not a copy, so changes made through it affect this video.
         */
        public ArrayList<settimepopup> getSettimepopup() {
            return settimepopup;
        }

        public void setSettimepopup(ArrayList<settimepopup> settimepopup) {
            this.settimepopup = settimepopup;
        }

        public String getThumbnailPath() {
            return ThumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            ThumbnailPath = thumbnailPath;
        }

        @SerializedName("CategoryID")
        public Integer CategoryID;

        @SerializedName("CategoryName")
        public String CategoryName;

        @SerializedName("VideoPath")
        public String VideoPath;

        @SerializedName("EquipmentName")
        public String EquipmentName;

        @SerializedName("EquipmentIDs")
        public String EquipmentIDs;

        @SerializedName("YoutubeVideoID")
        public String YoutubeVideoID;

        @SerializedName("FavoriteID")
        public String FavoriteID;

        @SerializedName("Title")
        public String Title;

        @SerializedName("VideoID")
        public int VideoID;

        @SerializedName("VideoName")
        public String VideoName;

        @SerializedName("ThumbnailPath")
        public String ThumbnailPath;

        @SerializedName("settimepopup")
        public ArrayList<settimepopup> settimepopup;
        /**
         * A plain flag with a false default; it is neither annotated nor parceled.
         */
        public boolean isPause = false;


        /**
         * Reads VideoPath, then a two-element array of CategoryName and ThumbnailPath, in the
         * exact order writeToParcel writes them; every other field keeps its Java default (null, 0
         * or false).
         */
        protected Video_List(Parcel in) {
            VideoPath = in.readString();
            // The length must stay 2 to match the written array, or readStringArray fails.
            String[] data = new String[2];

            in.readStringArray(data);

            CategoryName = data[0];
            ThumbnailPath = data[1];
        }


        /**
         * Factory that Android calls to rebuild single entries and arrays from a Parcel.
         */
        public static final Creator<Video_List> CREATOR = new Creator<Video_List>() {
            @Override
            public Video_List createFromParcel(Parcel in) {
                return new Video_List(in);
            }

            @Override
            public Video_List[] newArray(int size) {
                return new Video_List[size];
            }
        };

        @Override
        public int describeContents() {
            // A value of 0 means no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes VideoPath first, then {CategoryName, ThumbnailPath}; for example, a video
            // with path p, category Legs and no thumbnail is written as p, then [Legs, null].
            parcel.writeString(VideoPath);
            String[] data = {CategoryName, ThumbnailPath};
            parcel.writeStringArray(data);

        }


        /**
         * One timeline popup entry, with its ID, time, text, opacity, duration, flags and buttons.
         * Because it is a non-static inner class, it can only be created through a Video_List
         * instance, for example video.new settimepopup().
         */
        public class settimepopup {
            public long getAdsSeconds() {
                return AdsSeconds;
            }

            public void setAdsSeconds(long adsSeconds) {
                AdsSeconds = adsSeconds;
            }

            /**
             * Returns the live list, so edits made through it change this popup's buttons.
             */
            public ArrayList<ButtonList> getButtonList() {
                return ButtonList;
            }

            public void setButtonList(ArrayList<ButtonList> buttonList) {
                ButtonList = buttonList;
            }

            public boolean isInput() {
                return isInput;
            }

            public void setInput(boolean input) {
                isInput = input;
            }

            public int getTimelineID() {
                return TimelineID;
            }

            public void setTimelineID(int timelineID) {
                TimelineID = timelineID;
            }

            public float getPopUp_Opacity() {
                return PopUp_Opacity;
            }

            public void setPopUp_Opacity(float popUp_Opacity) {
                PopUp_Opacity = popUp_Opacity;
            }

            public int getPopUp_Duration() {
                return PopUp_Duration;
            }

            public void setPopUp_Duration(int popUp_Duration) {
                PopUp_Duration = popUp_Duration;
            }

            /**
             * Time is kept as a String, so callers must convert it before doing any arithmetic.
             */
            public String getTime() {
                return Time;
            }

            public void setTime(String time) {
                Time = time;
            }

            public String getPopUp_Text() {
                return PopUp_Text;
            }

            public void setPopUp_Text(String popUp_Text) {
                PopUp_Text = popUp_Text;
            }

            /**
             * TestQueryID is a boxed Integer, so it may be null when absent, unlike the int
             * fields, which default to 0.
             */
            public Integer getTestQueryID() {
                return TestQueryID;
            }

            public void setTestQueryID(Integer testQueryID) {
                TestQueryID = testQueryID;
            }

            public boolean isNewData() {
                return isNewData;
            }

            public void setNewData(boolean newData) {
                isNewData = newData;
            }

            /**
             * Primitive fields such as TimelineID and PopUp_Duration read as 0 when the JSON omits
             * them.
             */
            @SerializedName("TimelineID")
            public int TimelineID;

            @SerializedName("PopUp_Opacity")
            public float PopUp_Opacity;

            @SerializedName("PopUp_Duration")
            public int PopUp_Duration;

            @SerializedName("Time")
            public String Time;

            @SerializedName("PopUp_Text")
            public String PopUp_Text;

            /**
             * Null when the key is absent; each element is a ButtonList inner object.
             */
            @SerializedName("ButtonList")
            public ArrayList<ButtonList> ButtonList;

            @SerializedName("TestQueryID")
            public Integer TestQueryID;

            /**
             * isNewData and isInput are booleans, so absent keys read as false.
             */
            @SerializedName("isNewData")
            public boolean isNewData;

            /**
             * One button choice on a popup, with an ID, a label and a colour string. As an inner
             * class of settimepopup, each instance keeps a reference to its popup.
             */
            public class ButtonList {
                public int getButtonID() {
                    return ButtonID;
                }

                public void setButtonID(int buttonID) {
                    ButtonID = buttonID;
                }

                public String getButtonName() {
                    return ButtonName;
                }

                public void setButtonName(String buttonName) {
                    ButtonName = buttonName;
                }

                public String getButtonColor() {
                    return ButtonColor;
                }

                public void setButtonColor(String buttonColor) {
                    ButtonColor = buttonColor;
                }

                @SerializedName("ButtonID")
                public int ButtonID;

                @SerializedName("ButtonName")
                public String ButtonName;

                /**
                 * The colour is kept as text; its format is not parsed here.
                 */
                @SerializedName("ButtonColor")
                public String ButtonColor;
            }



            @SerializedName("isInput")
            public boolean isInput;

            /**
             * Package-private and unannotated, so code outside this package reaches it only
             * through getAdsSeconds and setAdsSeconds.
             */
            long AdsSeconds = 0;
        }

    }

}
