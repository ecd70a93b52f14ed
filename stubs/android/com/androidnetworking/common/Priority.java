// Stand-in for the Fast Android Networking library (not that library): only the members the app calls.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
