// Stand-in.
module com.e1c.g5rt.types {
}
