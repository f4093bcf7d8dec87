// Stand-in endpoints of the map area: the truck's position reports (Service1 → Controller.sendTruckPos),
// kept as one track per account.
package com.ixnolin.truck.stub;

import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.result;

public final class MapEndpoints {

    /** One reported position. */
    public static final class Position {
        public double latitude, longitude;
        public String currPos;
    }

    private static final Map<Store, Map<Long, List<Position>>> TRACKS = Collections.synchronizedMap(new WeakHashMap<>());

    private MapEndpoints() {
    }

    /** The positions the account's truck has reported, oldest first. */
    public static List<Position> track(Store store, long accountId) {
        return TRACKS.computeIfAbsent(store, s -> new HashMap<>()).computeIfAbsent(accountId, id -> new ArrayList<>());
    }

    static void register(BackendStub s) {
        // The form: truckId (the session's own id), latitude, longitude, currPos (address text).
        s.serve("/sendTruckPos", true, null, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Position p = new Position();
            p.latitude = coordinate(c, "latitude", 90);
            p.longitude = coordinate(c, "longitude", 180);
            p.currPos = c.field("currPos");
            track(c.store, c.account.id).add(p);
            return result(0, BackendStub.OK);
        });
    }

    private static double coordinate(Call c, String name, double limit) throws Refused {
        try {
            double v = Double.parseDouble(c.field(name));
            if (Math.abs(v) <= limit) {
                return v;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(REFUSED, "位置信息有误");
    }
}
