package com.melviza.ttf

import android.text.Editable
import android.text.TextWatcher
import com.melviza.ttf.Adapter.UserListAdapter
import com.melviza.ttf.Models.Users

/**
 * Narrows the user list to the names that contain the typed text, ignoring case.
 */
class UserSearchWatcher(private val users: ArrayList<Users>, private val adapter: UserListAdapter) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        adapter.filterList(ArrayList(users.filter { it.userName.contains(text, ignoreCase = true) }))
    }
}
