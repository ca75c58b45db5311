// Stand-in for DataFixerUpper's MapCodec: the blocks only hand it around.
package com.mojang.serialization;

public class MapCodec<A> {
}
