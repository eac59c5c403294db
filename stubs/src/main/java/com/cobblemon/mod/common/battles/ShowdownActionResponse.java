// Stand-in for Cobblemon's ShowdownActionResponse: an action chosen for a request.
package com.cobblemon.mod.common.battles;

public abstract class ShowdownActionResponse {
}
