// Stand-in.
module com.e1c.g5rt.appengine.core.ui.components.common {
}
