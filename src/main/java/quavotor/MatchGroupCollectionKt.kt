/*
 * Looks up a regex group by name, and throws UnsupportedOperationException when the collection has
 * no named-group support.
 */
package quavotor

@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? =
        (this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
