// Stand-in for FML's IConfigSpec: a config's layout, which corrects a loaded file and takes its values.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    boolean correct(CommentedConfig config);

    void acceptConfig(CommentedConfig config);
}
