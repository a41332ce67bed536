// Stub: `Z.c`, Compose's Applier under its short name.
package Z

typealias c = androidx.compose.runtime.Applier<*>
