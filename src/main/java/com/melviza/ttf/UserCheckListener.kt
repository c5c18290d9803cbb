package com.melviza.ttf

import com.melviza.ttf.Adapter.UserListAdapter
import com.melviza.ttf.Models.Users

/**
 * Keeps the observer's selection in step with the ticks in the user list.
 */
class UserCheckListener(private val observer: VideoActivityUserContactObserver) : UserListAdapter.OnItemCheckListener {
    override fun onItemCheck(users: Users) {
        observer.selectedUserList.add(users)
    }

    override fun onItemUncheck(users: Users) {
        observer.selectedUserList.remove(users)
    }
}
