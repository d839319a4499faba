// Stand-in of Minecraft 1.19.4: client options (GUI shown, first person, fov 70, sensitivity 0.5) and key mappings.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
    public KeyMapping[] f_92059_ = new KeyMapping[0];
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5);

    public CameraType m_92176_() {
        return cameraType;
    }

    public OptionInstance<Integer> m_231837_() {
        return fov;
    }

    public OptionInstance<Double> m_231964_() {
        return sensitivity;
    }
}
