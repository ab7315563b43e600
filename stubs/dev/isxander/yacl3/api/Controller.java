// Stand-in for YACL's Controller: how an option is edited on screen.
package dev.isxander.yacl3.api;

public interface Controller<T> {
    Option<T> option();
}
