// Stand-in for MPAndroidChart's Highlight (library MPAndroidChart, not served): a highlighted entry; this stand-in draws none.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
