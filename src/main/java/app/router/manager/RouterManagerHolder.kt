package app.router.manager

import app.router.RouterRegistry

/**
 * Hands the router its registry: the route table of app/route (the routes and global
 * interceptors that the router annotations describe). It is looked up by name, as a generated
 * registry is, so the router itself does not depend on the screens its routes open.
 */
object RouterManagerHolder {
    private const val TABLE = "app.route.RouteTable"

    @JvmStatic
    fun get(): RouterRegistry = Class.forName(TABLE).getField("INSTANCE").get(null) as RouterRegistry
}
