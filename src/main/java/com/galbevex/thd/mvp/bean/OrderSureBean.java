/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galbevex.thd.mvp.bean;

public class OrderSureBean {
}
