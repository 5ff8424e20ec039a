// Stand-in for DataFixerUpper's App: a value of type A in the kind F.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
