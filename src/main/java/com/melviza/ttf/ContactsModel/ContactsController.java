package com.melviza.ttf.ContactsModel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.melviza.ttf.Models.ContactsUsingUserContactBookDetail;
import com.melviza.ttf.UI.ApplicationClass;
import com.melviza.ttf.Utility.CommonFunction;
import com.melviza.ttf.Utility.FileLog;

import java.util.ArrayList;

/**
 * The phone's contacts, with their numbers in one comparable form (CheckValidNumber), so that
 * they can be matched against the app's users.
 */
public class ContactsController {

    private static volatile ContactsController Instance;

    public static ContactsController getInstance() {
        if (Instance == null) {
            synchronized (ContactsController.class) {
                if (Instance == null) Instance = new ContactsController();
            }
        }
        return Instance;
    }

    /** Every phone number in the contacts, with its contact's name; empty without permission. */
    public ArrayList<ContactsUsingUserContactBookDetail.MobileNos> performSyncPhoneBook() {
        ArrayList<ContactsUsingUserContactBookDetail.MobileNos> numbers = new ArrayList<>();
        ContentResolver resolver = ApplicationClass.applicationContext.getContentResolver();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ContactsUsingUserContactBookDetail.MobileNos number = new ContactsUsingUserContactBookDetail.MobileNos();
                number.setName(cursor.getString(0));
                number.setMobileNo(CheckValidNumber(cursor.getString(1)));
                numbers.add(number);
            }
        } catch (SecurityException e) {
            FileLog.e("TAGGG", "Contacts not readable: " + e.getMessage());
        }
        return numbers;
    }

    /**
     * A number in international form, "+" and digits only: "+44 20 7946 0018" and "0044 20 7946
     * 0018" give "+442079460018"; a national number gets the network's dial code
     * (CommonFunction.UserCountrycode), its leading 0 dropped.
     */
    public static String CheckValidNumber(String number) {
        if (number == null) return "";
        String trimmed = number.trim();
        String digits = trimmed.replaceAll("\\D", "");
        if (trimmed.startsWith("+")) return "+" + digits;
        if (digits.startsWith("00")) return "+" + digits.substring(2);
        if (CommonFunction.UserCountrycode == null || CommonFunction.UserCountrycode.isEmpty()) return digits;
        return "+" + CommonFunction.UserCountrycode + digits.replaceFirst("^0", "");
    }
}
