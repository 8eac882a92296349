// Stand-in for FML 4's IConfigSpec.
package net.neoforged.fml.config;

public interface IConfigSpec {
    void acceptConfig();
}
