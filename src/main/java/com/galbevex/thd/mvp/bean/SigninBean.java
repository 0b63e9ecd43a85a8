/*
 * Holds one sign-in day as two private Strings behind getters and setters; both stay null until
 * set.
 */
package com.galbevex.thd.mvp.bean;

public class SigninBean {

        private String day;
        private String flagDay;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getFlagDay() {
            return flagDay;
        }

        public void setFlagDay(String flagDay) {
            this.flagDay = flagDay;
        }
}
