package com.melviza.ttf.Utility;

/**
 * The server's addresses and the fixed values the API calls use.
 */
public class Constants {

    /**
     * The one setting: where the app's server answers, read once from the system property
     * "ttf.server". The backend, the gym host (/gym/) and the video host (/vimeo/) are all
     * reached there.
     */
    public static final String SERVER = System.getProperty("ttf.server", "http://127.0.0.1:8080");

    /** Backend scheme and host; the paths below start with "/". */
    public static final String BASE_URL = SERVER;
    public static final String GYM_URL = SERVER + "/gym/";
    public static final String VIDEO_URL = SERVER + "/vimeo/";

    /** Sent in place of a member's token by a guest. */
    public static final String Guest_Token = "ttf-guest-7c1e4a";
    /** The gym host's API key for password resets. */
    public static final String GYM_MASTER_KEY = "gym-7f3d9b2e41";

    public static final String GET_CATEGORY_URL = "/api/category/GetCategoryList";
    public static final String GET_CATEGORY_VIDEO_URL = "/api/video/GetCategoryVideoList";
    public static final String GET_CATEGORY_VIDEO_FAVORITE_URL = "/api/video/GetCategoryVideoFavoriteList";
    public static final String GET_ALL_VIDEO_FAVORITE_URL = "/api/favorite/GetFavoriteVideoList";
    public static final String GET_EQUIPMENT_URL = "/api/equipment/GetEquipmentList";
    public static final String GET_EQUIPMENT_FILTER_URL = "/api/video/GetFilterVideoList";
    public static final String GET_USER_PROFILE_URL = "/api/user/GetUserProfile";
    public static final String GET_CHECK_USER_URL = "/api/user/GetUserType";
    public static final String GET_FORGOT_PASS_URL = "/api/user/ForgetPassword";
    /** Used as is, without BASE_URL. */
    public static final String GET_ALARM_TITLE_URL = BASE_URL + "/api/notification/GetAlarmTitle";
    /** The video host's details of a video; its id follows. */
    public static final String GET_VIMEO_URL = VIDEO_URL + "thumbnail/";

    /** The fitness-test category: history menu and filter bar. */
    public static final int TEST_ID = 3;
    /** The workout category: filter bar. */
    public static final int WORKOUT_ID = 4;
}
