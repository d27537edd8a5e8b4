/*
 * Shows desktop messages in three ways: a system tray balloon built from an AWT TrayIcon, a toast
 * raised by running a PowerShell command that loads the BurntToast module, and a Swing error
 * dialog. The static initializer sets java.awt.headless to false when the class loads, before any
 * of these methods run. The methods share no state apart from the logger. createError reports back
 * through the caller's AtomicBoolean, which it sets to false when the dialog is acknowledged,
 * closed by its window, or cannot be shown at all.
 */
package ixvitec.astralrail_cube.util;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import ixvitec.astralrail_cube.util.logger.Logger;
import ixvitec.astralrail_cube.util.logger.LoggerFactory;

/**
 * <p>
 * Tool class for desktop windows and notifications
 * </p>
 * <p>
 * 桌面窗口与通知的工具类
 * </p>
 */
@SuppressWarnings("unused")
public class FrameUtil {
    static final Logger LOGGER = LoggerFactory.getLogger(FrameUtil.class);

    static {
        // Runs once at class initialization, so the property is already set before any method here
        // queries AWT.
        System.setProperty("java.awt.headless", "false");
    }

    /**
     * Windows Notification Popup
     */
    public static void createWinNotiPopo(String title, String message, String messageHead) {
        // Without tray support the call returns quietly and no message is shown.
        if (!SystemTray.isSupported()) {
            return;
        }

        SystemTray tray = SystemTray.getSystemTray();
        Image image = Toolkit.getDefaultToolkit()
                .createImage("C:\\icon.png");

        // The two-argument TrayIcon constructor uses messageHead as the icon's tooltip, not as
        // part of the balloon text.
        TrayIcon trayIcon = new TrayIcon(image, messageHead);
        trayIcon.setImage(image);
        try {
            tray.add(trayIcon);
        } catch (AWTException e) {
            // A failure to add the icon to the tray is rethrown unchecked, so the caller sees it
            // as a RuntimeException.
            throw new RuntimeException(e);
        }

        trayIcon.displayMessage(title, message, TrayIcon.MessageType.INFO);
        tray.remove(trayIcon);
    }

    public static void createWinNotiPopo(String title, String message, String logoPath, boolean show) {
        // 转义特殊字符（如单引号）
        String escapedTitle = title.replace("'", "''");
        // PowerShell single-quoted strings write a literal quote as two quotes, so a title It's is
        // embedded as 'It''s'.
        String escapedMessage = message.replace("'", "''");
        // 转义路径
        String escapedLogoPath = logoPath.replace("\\", "\\\\").replace("'", "''");

        // PowerShell命令：一次性执行所有操作
        String psCommand =
                "Set-ExecutionPolicy Bypass -Scope Process -Force; " +  // 绕过ExcutionPolicy
                        "Import-Module BurntToast -ErrorAction Stop; " +        // 导入模块
                        "New-BurntToastNotification -Text '" + escapedTitle + "', '" + escapedMessage + "' " +
                        "-AppLogo '" + escapedLogoPath + "'";

        try {
            // The whole command is one argument after -Command, so Java does no splitting on its
            // spaces.
            ProcessBuilder processBuilder = new ProcessBuilder(
                    "powershell.exe",
                    "-Command",
                    psCommand
            );
            // The child's output and errors go straight to this JVM's console rather than being
            // captured.
            processBuilder.inheritIO(); // 继承IO
            Process process = processBuilder.start();

            // 等待进程完成
            int exitCode = process.waitFor();
            // show only controls whether the outcome is logged; the notification is sent either
            // way.
            if (show) {
                if (exitCode == 0) {
                    LOGGER.debug("PowerShell通知发送成功");
                } else {
                    LOGGER.debug("PowerShell通知发送失败，退出码：" + exitCode);
                }
            }
        } catch (Exception e) {
            // Failures to start the process and interruptions while waiting are both logged at
            // warn and swallowed.
            LOGGER.warn(e.getMessage());
        }
    }

    /**
     * Display error window
     *
     * @param isStopGame flag set to false once the window is dismissed
     * @param messageArea TextArea Information
     * @param titleLabel title label
     * @param frameTitle GUI title
     */
    public static void createError(AtomicBoolean isStopGame, JTextArea messageArea, JLabel titleLabel, String frameTitle) {
        // The dialog is built later on the Swing event thread, so this method returns before the
        // window exists.
        SwingUtilities.invokeLater(() -> {
            // With no display, the error text goes to the log and the flag is cleared as if the
            // user had acknowledged it.
            if (GraphicsEnvironment.isHeadless()) {
                LOGGER.error("Unable to display error window (currently in Headless environment)");
                LOGGER.error("Error Message：", messageArea.getText());
                isStopGame.set(false);
                return;
            }

            JFrame frame = new JFrame(frameTitle);
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout(10, 10));
            panel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

            JPanel headerPanel = new JPanel(new BorderLayout(10, 10));
            JLabel warningIcon = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
            // The caller's label and text area are restyled in place, so their settings persist
            // after the dialog closes.
            titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
            headerPanel.add(warningIcon, BorderLayout.WEST);
            headerPanel.add(titleLabel, BorderLayout.CENTER);

            messageArea.setEditable(false);
            // Matching the panel background makes the read-only text area look like a wrapped
            // label.
            messageArea.setBackground(panel.getBackground());
            messageArea.setLineWrap(true);
            messageArea.setWrapStyleWord(true);
            messageArea.setFont(UIManager.getFont("Label.font"));

            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JButton okButton = new JButton("I Understand");
            JButton exitButton = new JButton("Exit Game");

            // Acknowledging disposes the window and clears the flag, letting the caller continue.
            okButton.addActionListener(e -> {
                frame.dispose();
                isStopGame.set(false);
            });
            // Exiting ends the whole JVM with status 0, and the flag is left unchanged.
            exitButton.addActionListener(e -> System.exit(0));

            buttonPanel.add(okButton);
            buttonPanel.add(exitButton);

            panel.add(headerPanel, BorderLayout.NORTH);
            panel.add(messageArea, BorderLayout.CENTER);
            panel.add(buttonPanel, BorderLayout.SOUTH);

            frame.getContentPane().add(panel);

            // pack sizes the frame to its contents, which must be added first for the size to be
            // right.
            frame.pack();

            // A null reference centers the frame on the screen.
            frame.setLocationRelativeTo(null);

            frame.setVisible(true);

            // Closing from the title bar bypasses the OK button, so this listener clears the flag
            // in that case too.
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    isStopGame.set(false);
                }
            });

            frame.toFront();
            frame.requestFocus();
        });
    }
}
