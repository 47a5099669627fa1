// Host stand-in for Brigadier, not the real library: the source and parsed arguments of a command.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> arguments) {
}
