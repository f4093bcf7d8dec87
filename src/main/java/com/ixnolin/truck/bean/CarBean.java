/*
 * Extends ArgTruckAddCar with public carId, status, remark and basePath fields.
 */
package com.ixnolin.truck.bean;

import com.ixnolin.truck.bean.arg.ArgTruckAddCar;

public class CarBean extends ArgTruckAddCar {
    public long carId;
    public long status;
    public String remark;
    public String basePath;
}
