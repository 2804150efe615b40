// Stand-in for the MPAndroidChart chart library (no registry serves it): only what this app calls,
// with the library's names and signatures. The x axis, drawn under the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
