/*
 * Turns a user-list response into either an error snackbar or a contact-filtered, selectable user
 * list for the video screen. On a 200 response, onNext normalises each user's phone number with
 * ContactsController.CheckValidNumber. It keeps users whose normalised number matches a contact in
 * activity.UserContects, leaving out the current member, and marks users whose name contains an
 * already-connected name. It then gives each kept user a random oval background and initials,
 * sorts the list with UserNameComparator, and binds a UserListAdapter and a search watcher.
 * activity.UserContects and activity._Connected_User are read with !!, so both must be set before
 * a success response arrives.
 */
package com.melviza.ttf

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melviza.ttf.Adapter.UserListAdapter
import com.melviza.ttf.ContactsModel.ContactsController
import com.melviza.ttf.Models.UserModelClass
import com.melviza.ttf.Models.Users
import com.melviza.ttf.Utility.FileLog
import com.melviza.ttf.Utility.SharedPreferencesUtility
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.Random

/**
 * selectedUserList is public, and this observer is passed to UserCheckListener when the adapter is
 * built.
 */
class VideoActivityUserContactObserver(
        private val activity: Video_Activity,
        private val progressBar: ProgressBar,
        val selectedUserList: ArrayList<Users>,
        private val recyclerView: RecyclerView,
        private val autoComplete: EditText
) : Observer<UserModelClass> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(userModel: UserModelClass) {

        // Only code 200 counts as success; a null code also takes this branch. For example, code
        // 500 shows userModel.message in a snackbar, while code 401 only hides the progress bar.
        if (userModel.code == null || userModel.code != 200) {
            if (userModel.code == null || userModel.code != 401) {
                progressBar.visibility = View.GONE

                // The snackbar is anchored to relative_parent, with red action text and yellow
                // message text.
                val snackbar = Snackbar.make(activity.findViewById<CoordinatorLayout>(R.id.relative_parent),
                        userModel.message,
                        Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(Color.RED)
                val sbView = snackbar.view
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(Color.YELLOW)
                snackbar.show()
            } else {
                progressBar.visibility = View.GONE
            }
        } else {
            progressBar.visibility = View.GONE
            FileLog.e("TAGGG", "Number converter String  here onNext>> " + userModel.userlist.size)
            if (userModel.userlist.size != 0) {

                val UserList = ArrayList<Users>()

                val utility = SharedPreferencesUtility(activity)

                val usersforc = userModel.userlist


                // Normalise every non-empty phone number for comparison with the contact book
                for (i in usersforc.indices) {
                    if (usersforc[i].phoneNumber != null) {
                        if (usersforc[i].phoneNumber != "") {
                            FileLog.e(
                                "TAGG",
                                "okhttp Check Prepare Name <> " + usersforc[i].userName + " Number " + usersforc[i].phoneNumber + " NEW " + ContactsController.CheckValidNumber(
                                    usersforc[i].phoneNumber
                                )
                            )
                            // The raw phoneNumber is kept, and the normalised form goes to
                            // withPhoneNumber; users with a null or empty number keep whatever
                            // withPhoneNumber they had.
                            usersforc[i].withPhoneNumber = ContactsController.CheckValidNumber(
                                usersforc[i].phoneNumber
                            )
                        }
                    }


                }

                // Keep users found in the contact book, except the current member
                for (i in usersforc.indices) {
                    if (usersforc[i].phoneNumber != null) {
                        if (usersforc[i].phoneNumber != "") {
                            // This throws a NullPointerException if the contact list has not been
                            // loaded.
                            val contectsmodel = activity.UserContects!!
                            for (j in contectsmodel.indices) {
                                FileLog.e(
                                    "TAGG",
                                    "okhttp Check Prepare Final <-> " + activity.UserContects!![j].mobileNo + " Number " + usersforc[i].phoneNumber + " NEW " + usersforc[i].phoneNumber
                                )

                                val checkstring = activity.UserContects!![j].mobileNo
                                // This is an exact string match, so a contact's mobileNo must
                                // already be in the same form that CheckValidNumber produces.
                                if (checkstring == usersforc[i].withPhoneNumber) {

                                    val currentmember = utility.memberid
                                    val mContectUser = usersforc[i].memberID
                                    // Either break ends the contact scan at the first match, so a
                                    // user who matches several contacts is added only once, and
                                    // the current member is never added.
                                    if (mContectUser != null && currentmember == mContectUser) {
                                        break
                                    }
                                    UserList.add(usersforc[i])

                                    break
                                }
                            }
                        }
                    }

                }

                val ConectedUser = activity._Connected_User!!

                // Mark users that are already connected as selected
                for (i in ConectedUser.indices) {
                    for (j in UserList.indices) {
                        FileLog.e(
                            "TAGG",
                            "okhttp Check Prepare Final <-> " + UserList[j].UserName + " <Name> " + ConectedUser[i]
                        )
                        // This is a substring match, so a connected name "Ann" selects "Anna Lee".
                        // Because of the break, each connected name marks at most the first
                        // matching user in the unsorted list.
                        if (UserList[j].UserName.contains((ConectedUser[i]))) {
                            UserList[j].isSelected = true
                            break
                        }
                    }
                }


                // Any exception in this block is swallowed and the list is still shown; users
                // after the failing one get no background or initials, and recycle is skipped.
                try {
                    val rnd = Random()
                    val colors = activity.resources.getIntArray(R.array.oval_filter)
                    val drawable = activity.resources.obtainTypedArray(R.array.oval_filter)

                        for (i in UserList.indices) {
                            // The same random index selects from the oval_filter array, which is
                            // read here only to get its size. getResourceId falls back to -1 when
                            // that entry has no resource id.
                            val color = rnd.nextInt(colors.size)

                            UserList[i].setBackground(drawable.getResourceId(
                                color,-1));
                            // For example, "Mary Ann Smith" gives "MAS". Empty parts from repeated
                            // spaces are skipped, and an empty name gives "".
                            val parts = UserList[i].userName.split(" ")
                            val txtBuilder = StringBuilder()
                            // Initials built from the first letter of each name part
                            for (length in parts) {
                                if (length != "")
                                    txtBuilder.append(length.substring(0, 1))
                            }
                            UserList[i].short_UserName = txtBuilder.toString()
                        }
                    drawable.recycle()
                } catch (e: Exception) {
                }

                // Sorting happens after selection, so the adapter shows users in comparator order
                // with their selection flags already set.
                Collections.sort(UserList, UserNameComparator)
                val adapter = UserListAdapter(activity, UserList, UserCheckListener(this))
                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                recyclerView.layoutManager = layoutManager

                recyclerView.adapter = adapter

                adapter.SetCountLimit(activity.usedVideoList.size)
                // The watcher filters the full UserList and pushes the results into this adapter.
                autoComplete.addTextChangedListener(UserSearchWatcher(UserList, adapter))
            } else {
                Log.e("error call", "error call")
                // A 200 response with an empty user list shows the txt_no_history string instead.
                val snackbar = Snackbar.make(activity.findViewById<CoordinatorLayout>(R.id.relative_parent),
                        activity.resources.getString(R.string.txt_no_history).toString(),
                        Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(Color.RED)
                val sbView = snackbar.view
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(Color.YELLOW)
                snackbar.show()
            }
        }

    }

    /**
     * Errors only hide the progress bar; the user sees no message.
     */
    override fun onError(e: Throwable) {
        progressBar.visibility = View.GONE
    }

    override fun onComplete() {
        progressBar.visibility = View.GONE
        FileLog.e("TAGGG", "Number converter String  here onComplete>> ")
    }
}
