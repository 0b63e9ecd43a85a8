// Stand-in for MPAndroidChart's Description (library MPAndroidChart, not served): the chart's description, which its callers
// switch off; this stand-in holds no text and draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
