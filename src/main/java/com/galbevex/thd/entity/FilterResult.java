/*
 * Holds a minimum and maximum price as text, plus a list of result strings.
 */
package com.galbevex.thd.entity;

import java.util.List;

public class FilterResult {
    public String minPrice;//最低价
    public String maxPrice;//最高价
    public List<String> resultList;
}
