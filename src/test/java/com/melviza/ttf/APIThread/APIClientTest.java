package com.melviza.ttf.APIThread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Models.LoginRequestModel;
import com.melviza.ttf.Models.LoginResponseModel;
import com.melviza.ttf.Models.ResetPasswordRequestModel;
import com.melviza.ttf.TestBackend;
import com.melviza.ttf.Utility.Constants;

import org.junit.Before;
import org.junit.Test;

/**
 * The app's API layer against the backend stand-in, called the way the screens call it.
 */
public class APIClientTest {

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private static LoginResponseModel login(String email, String password) {
        LoginRequestModel request = new LoginRequestModel();
        request.setUserName(email);
        request.setPassword(password);
        request.setDeviceId("device-1");
        return APIClient.getClient().create(APIInterface.class).UserLogin(request).blockingFirst();
    }

    @Test
    public void loginAnswersMapIntoLoginResponseModel() {
        LoginResponseModel member = login("alex@ttf.test", "boxing123");
        assertEquals(200, member.getCode().intValue());
        assertEquals(101, member.getLoginInfo().getMemberid());
        assertEquals("Alex", member.getLoginInfo().getFirstname());
        assertEquals("+15550001001", member.getLoginInfo().getPhoneNumber());
        assertFalse(member.getLoginInfo().isGymmasterMember());
        assertFalse(member.getLoginInfo().getToken().isEmpty());

        LoginResponseModel lapsed = login("pat@ttf.test", "lapsed99");
        assertEquals(202, lapsed.getCode().intValue());
        assertFalse(lapsed.getLoginInfo().getToken().isEmpty());

        LoginResponseModel wrong = login("alex@ttf.test", "nope");
        assertEquals(400, wrong.getCode().intValue());
        assertEquals("Invalid email or password.", wrong.getMessage());
    }

    @Test
    public void tokenHeaderDecidesWhoMayCall() {
        String token = login("alex@ttf.test", "boxing123").getLoginInfo().getToken();
        String url = Constants.BASE_URL + Constants.GET_CATEGORY_URL + "?CategoryID=0&IsGuest=0";

        CategoryListModel categories = APIClient.getClientHeader(token).create(APIInterface.class).getCategoryList(url).blockingFirst();
        assertEquals(200, categories.getCode().intValue());
        assertEquals(4, categories.getCategoryList().size());

        assertEquals(200, APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class)
                .getCategoryList(url).blockingFirst().getCode().intValue());
        assertEquals(401, APIClient.getClientHeader("stale-token").create(APIInterface.class)
                .getCategoryList(url).blockingFirst().getCode().intValue());
        // the guest token does not reach a member's favourites
        assertEquals(401, APIClient.getClientHeader(Constants.Guest_Token).create(APIInterface.class)
                .FavoriteVideoList(Constants.BASE_URL + Constants.GET_ALL_VIDEO_FAVORITE_URL + "?MemberID=101").blockingFirst().getCode().intValue());
    }

    @Test
    public void urlsBuiltFromConstantsReachTheirEndpoints() {
        String token = login("alex@ttf.test", "boxing123").getLoginInfo().getToken();
        CategoryVideoModel videos = APIClient.getClientHeader(token).create(APIInterface.class).getCategoryVideoList(
                Constants.BASE_URL + Constants.GET_CATEGORY_VIDEO_FAVORITE_URL + "?CategoryID=1&IsSample=0&MemberID=101").blockingFirst();
        assertEquals(3, videos.getVideo_List().size());
        CategoryVideoModel.Video_List second = videos.getVideo_List().get(1);
        assertEquals(1002, second.getVideoID());
        assertEquals("1", second.getFavoriteID());
        assertNull(videos.getVideo_List().get(0).getFavoriteID());
        assertTrue(second.getVideoPath().startsWith(Constants.VIDEO_URL));

        // the gym host takes a path relative to its own base
        ResetPasswordRequestModel reset = new ResetPasswordRequestModel();
        reset.setApi_key(Constants.GYM_MASTER_KEY);
        reset.setEmail("gina@ttf.test");
        assertEquals("success", APIClient.getGymClient().create(APIInterface.class).ResetPassword(reset).blockingFirst().getResult());
        assertEquals("A password reset link has been sent.", APIClient.getGymClient().create(APIInterface.class)
                .ForgetPassword(Constants.BASE_URL + Constants.GET_FORGOT_PASS_URL + "?Email=alex@ttf.test").blockingFirst().getMessage());
    }
}
