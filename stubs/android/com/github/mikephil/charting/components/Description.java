// Stand-in for the MPAndroidChart library (not that library): only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
