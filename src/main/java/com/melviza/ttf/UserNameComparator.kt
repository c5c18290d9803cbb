package com.melviza.ttf

import com.melviza.ttf.Models.Users

/**
 * Orders users by name, ignoring case.
 */
object UserNameComparator : Comparator<Users> {
    override fun compare(first: Users, second: Users): Int =
        first.userName.compareTo(second.userName, ignoreCase = true)
}
