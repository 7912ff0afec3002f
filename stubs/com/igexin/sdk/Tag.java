// Stand-in for the Getui push SDK (com.igexin, not served by any registry): no push server is
// reachable here, so no client id is assigned and no message arrives; a device tag.
package com.igexin.sdk;

public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
