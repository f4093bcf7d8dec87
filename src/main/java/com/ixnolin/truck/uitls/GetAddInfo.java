package com.ixnolin.truck.uitls;

/**
 * A page of the address picker that loads the places under a parent (type 1: cities of a
 * province, type 2: areas of a city).
 */
public interface GetAddInfo {

    void getAddById(String id, int type);
}
