// Stand-in for DataFixerUpper's App: ties a record field (type A) to its record's marker F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
