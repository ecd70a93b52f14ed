/*
 * Compares versions part by part as integers, so 1.10 is newer than 1.9 and 1.0 equals 1. A part
 * that isn't a number, such as "2b", counts as 0.
 */
package com.oblaro.academiaau.utils

/** A dot-separated numeric version ("1.10.2"); missing parts count as 0. */
class Version(private val version: String) : Comparable<Version> {

    fun get(): String = version

    override fun compareTo(other: Version): Int {
        val mine = version.split(".")
        val theirs = other.version.split(".")
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val a = mine.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = theirs.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return if (a < b) -1 else 1
        }
        return 0
    }
}
