// Stand-in for YACL's ConfigSerializer: reads and writes a handler's settings object.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void save();

    boolean load();
}
