package io.rennoria.tabb.mplc;

import io.rennoria.tabb.mplc.model.ProjectModel;
import io.rennoria.tabb.mplc.ui.MplcFrame;
import io.rennoria.tabb.mplc.ui.tree.MplcTreeModel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Optional;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Starts the program: loads the project from the data directory, or builds and saves a new one
 * from the options, then opens the main window.
 */
public class Mplc {

    private static final Log log = LogFactory.getLog(Mplc.class);

    public static void main(String... args) {
        MplcConfig config = MplcConfig.create(args);
        log.info(config.getConfigurationDescription());

        ProjectModel projectModel;
        Optional<ProjectModel> savedProjectModel = config.getProjectModel();
        if (savedProjectModel.isPresent()) {
            projectModel = savedProjectModel.get();
            // The root is written without its project model.
            projectModel.getRoot().setUserObject(projectModel);
            projectModel.getRoot().computeNbLeafs();
        } else {
            projectModel = new ProjectModel(config);
            projectModel.setRoot(MplcTreeModel.createRoot(projectModel, config));
            config.saveProjectModel(projectModel);
        }

        MplcModel model = new MplcModel(config, new MplcTreeModel(projectModel.getRoot()));
        SwingUtilities.invokeLater(() -> new MplcFrame(model, new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                System.exit(0);
            }
        }));
    }
}
