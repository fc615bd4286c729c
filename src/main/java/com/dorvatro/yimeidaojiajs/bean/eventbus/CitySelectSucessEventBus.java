/*
 * Carries a city name together with a success flag. Both are assigned through setters after
 * default construction.
 */
package com.dorvatro.yimeidaojiajs.bean.eventbus;

public class CitySelectSucessEventBus {

    private String city;
    private boolean sucess;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
