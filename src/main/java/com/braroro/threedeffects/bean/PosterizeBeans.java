/*
 * Carries one mask's effect settings as plain strings, filled through setters and read back
 * through getters. Nothing is parsed or checked. Each effect has a status, sometimes with a value,
 * and each blend mode adds an opacity and a default file name. A field that is never set stays
 * null, so readers must handle null before comparing or parsing.
 */
package com.braroro.threedeffects.bean;

// One mask of a theme (def.json "Masks"): its name and the settings of each effect
public class PosterizeBeans {
    /**
     * MaskName is public and has no getter, so readers take the field directly; the setter adds no
     * checks.
     */
    public String MaskName;
    /**
     * Blur and pixelation keep their value as text, so any number conversion, and its failure on
     * malformed input, happens in the reader.
     */
    private String BlurStatus, BlurValue;
    private String PixelationStatus, PixelationValue;
    /**
     * Sepia, grayscale, monochrome and sketch have only a status string and no amount.
     */
    private String SepiaStatus;
    private String GrayscaleStatus;
    private String MonochromeStatus;
    private String SketchStatus;
    /**
     * Posterize pairs its status with a value string, like blur and pixelation.
     */
    private String PosterizeStatus, PosterizeValue;
    /**
     * Curve has a status and a default file, but unlike the blend groups below it has no opacity.
     */
    private String CurveStatus, CurveDefaultFile;
    /**
     * Each blend group below follows one pattern: status, opacity and default file name, all
     * strings. Adding a mode means three fields plus their accessors.
     */
    private String BlendDifferenceStatus, BlendDifferenceOpacity, BlendDifferenceDefaultFile;
    private String BlendColorBurnStatus, BlendColorBurnOpacity, BlendColorBurnDefaultFile;
    private String BlendDodgeStatus, BlendDodgeOpacity, BlendDodgeDefaultFile;
    private String BlendDarkenStatus, BlendDarkenOpacity, BlendDarkenDefaultFile;
    private String BlendDisolveStatus, BlendDisolveOpacity, BlendDisolveDefaultFile;
    private String BlendExclusionStatus, BlendExclusionOpacity, BlendExclusionDefaultFile;
    private String BlendHeardLightStatus, BlendHeardLightOpacity, BlendHeardLightDefaultFile;
    private String BlendLightenStatus, BlendLightenOpacity, BlendLightenDefaultFile;
    private String BlendAddStatus, BlendAddOpacity, BlendAddDefaultFile;
    private String BlendDivideStatus, BlendDivideOpacity, BlendDivideDefaultFile;
    private String BlendMultiplyStatus, BlendMultiplyOpacity, BlendMultiplyDefaultFile;
    private String BlendOverlayStatus, BlendOverlayOpacity, BlendOverlayDefaultFile;
    private String BlendScreenStatus, BlendScreenOpacity, BlendScreenDefaultFile;
    private String BlendAlphaStatus, BlendAlphaOpacity, BlendAlphaDefaultFile;
    private String BlendColorStatus, BlendColorOpacity, BlendColorDefaultFile;
    private String BlendHueStatus, BlendHueOpacity, BlendHueDefaultFile;
    private String BlendSaturationStatus, BlendSaturationOpacity, BlendSaturationDefaultFile;
    private String BlendLuminosityStatus, BlendLuminosityOpacity, BlendLuminosityDefaultFile;
    private String BlendLinearBurnStatus, BlendLinearBurnOpacity, BlendLinearBurnDefaultFile;
    private String BlendSoftLightStatus, BlendSoftLightOpacity, BlendSoftLightDefaultFile;
    private String BlendSubtractStatus, BlendSubtractOpacity, BlendSubtractDefaultFile;

    public void setMaskName(String MaskName) { this.MaskName = MaskName; }
    /**
     * Blur's status and value are independent, so a status can be present while the value is still
     * null.
     */
    public String getBlurStatus() { return BlurStatus; }
    public void setBlurStatus(String BlurStatus) { this.BlurStatus = BlurStatus; }
    public String getBlurValue() { return BlurValue; }
    public void setBlurValue(String BlurValue) { this.BlurValue = BlurValue; }
    /**
     * Pixelation stores its status and value separately, exactly as given.
     */
    public String getPixelationStatus() { return PixelationStatus; }
    public void setPixelationStatus(String PixelationStatus) { this.PixelationStatus = PixelationStatus; }
    public String getPixelationValue() { return PixelationValue; }
    public void setPixelationValue(String PixelationValue) { this.PixelationValue = PixelationValue; }
    /**
     * Sepia's status string is returned exactly as it was set, or null if it was never set.
     */
    public String getSepiaStatus() { return SepiaStatus; }
    public void setSepiaStatus(String SepiaStatus) { this.SepiaStatus = SepiaStatus; }
    /**
     * Grayscale keeps a single status string, with no strength value.
     */
    public String getGrayscaleStatus() { return GrayscaleStatus; }
    public void setGrayscaleStatus(String GrayscaleStatus) { this.GrayscaleStatus = GrayscaleStatus; }
    public void setMonochromeStatus(String MonochromeStatus) { this.MonochromeStatus = MonochromeStatus; }
    /**
     * Sketch likewise carries only a status.
     */
    public String getSketchStatus() { return SketchStatus; }
    public void setSketchStatus(String SketchStatus) { this.SketchStatus = SketchStatus; }
    /**
     * Posterize's value stays text; a reader needing a number must parse it and handle bad input.
     */
    public String getPosterizeStatus() { return PosterizeStatus; }
    public void setPosterizeStatus(String PosterizeStatus) { this.PosterizeStatus = PosterizeStatus; }
    public String getPosterizeValue() { return PosterizeValue; }
    public void setPosterizeValue(String PosterizeValue) { this.PosterizeValue = PosterizeValue; }
    public void setCurveStatus(String CurveStatus) { this.CurveStatus = CurveStatus; }
    public void setCurveDefaultFile(String CurveDefaultFile) { this.CurveDefaultFile = CurveDefaultFile; }
    /**
     * Difference blend: every setter from here down overwrites its field with the given reference
     * and does no validation.
     */
    public String getBlendDifferenceStatus() { return BlendDifferenceStatus; }
    public void setBlendDifferenceStatus(String BlendDifferenceStatus) { this.BlendDifferenceStatus = BlendDifferenceStatus; }
    public String getBlendDifferenceOpacity() { return BlendDifferenceOpacity; }
    public void setBlendDifferenceOpacity(String BlendDifferenceOpacity) { this.BlendDifferenceOpacity = BlendDifferenceOpacity; }
    public String getBlendDifferenceDefaultFile() { return BlendDifferenceDefaultFile; }
    public void setBlendDifferenceDefaultFile(String BlendDifferenceDefaultFile) { this.BlendDifferenceDefaultFile = BlendDifferenceDefaultFile; }
    /**
     * Color burn opacity is kept as the exact text given: "50" stays "50", not 50 or 0.5.
     */
    public String getBlendColorBurnStatus() { return BlendColorBurnStatus; }
    public void setBlendColorBurnStatus(String BlendColorBurnStatus) { this.BlendColorBurnStatus = BlendColorBurnStatus; }
    public String getBlendColorBurnOpacity() { return BlendColorBurnOpacity; }
    public void setBlendColorBurnOpacity(String BlendColorBurnOpacity) { this.BlendColorBurnOpacity = BlendColorBurnOpacity; }
    public String getBlendColorBurnDefaultFile() { return BlendColorBurnDefaultFile; }
    public void setBlendColorBurnDefaultFile(String BlendColorBurnDefaultFile) { this.BlendColorBurnDefaultFile = BlendColorBurnDefaultFile; }
    /**
     * Dodge's default file holds only the name passed in; no path is resolved or checked here.
     */
    public String getBlendDodgeStatus() { return BlendDodgeStatus; }
    public void setBlendDodgeStatus(String BlendDodgeStatus) { this.BlendDodgeStatus = BlendDodgeStatus; }
    public String getBlendDodgeOpacity() { return BlendDodgeOpacity; }
    public void setBlendDodgeOpacity(String BlendDodgeOpacity) { this.BlendDodgeOpacity = BlendDodgeOpacity; }
    public String getBlendDodgeDefaultFile() { return BlendDodgeDefaultFile; }
    public void setBlendDodgeDefaultFile(String BlendDodgeDefaultFile) { this.BlendDodgeDefaultFile = BlendDodgeDefaultFile; }
    /**
     * Darken: calling a setter twice keeps only the last value.
     */
    public String getBlendDarkenStatus() { return BlendDarkenStatus; }
    public void setBlendDarkenStatus(String BlendDarkenStatus) { this.BlendDarkenStatus = BlendDarkenStatus; }
    public String getBlendDarkenOpacity() { return BlendDarkenOpacity; }
    public void setBlendDarkenOpacity(String BlendDarkenOpacity) { this.BlendDarkenOpacity = BlendDarkenOpacity; }
    public String getBlendDarkenDefaultFile() { return BlendDarkenDefaultFile; }
    public void setBlendDarkenDefaultFile(String BlendDarkenDefaultFile) { this.BlendDarkenDefaultFile = BlendDarkenDefaultFile; }
    /**
     * Disolve uses the same three-string shape as the other blend groups.
     */
    public String getBlendDisolveStatus() { return BlendDisolveStatus; }
    public void setBlendDisolveStatus(String BlendDisolveStatus) { this.BlendDisolveStatus = BlendDisolveStatus; }
    public String getBlendDisolveOpacity() { return BlendDisolveOpacity; }
    public void setBlendDisolveOpacity(String BlendDisolveOpacity) { this.BlendDisolveOpacity = BlendDisolveOpacity; }
    public String getBlendDisolveDefaultFile() { return BlendDisolveDefaultFile; }
    public void setBlendDisolveDefaultFile(String BlendDisolveDefaultFile) { this.BlendDisolveDefaultFile = BlendDisolveDefaultFile; }
    /**
     * Exclusion getters return null until the matching setter runs, because the fields have no
     * initial value.
     */
    public String getBlendExclusionStatus() { return BlendExclusionStatus; }
    public void setBlendExclusionStatus(String BlendExclusionStatus) { this.BlendExclusionStatus = BlendExclusionStatus; }
    public String getBlendExclusionOpacity() { return BlendExclusionOpacity; }
    public void setBlendExclusionOpacity(String BlendExclusionOpacity) { this.BlendExclusionOpacity = BlendExclusionOpacity; }
    public String getBlendExclusionDefaultFile() { return BlendExclusionDefaultFile; }
    public void setBlendExclusionDefaultFile(String BlendExclusionDefaultFile) { this.BlendExclusionDefaultFile = BlendExclusionDefaultFile; }
    /**
     * HeardLight's three fields are independent, so a status can be set while its file is still
     * null.
     */
    public String getBlendHeardLightStatus() { return BlendHeardLightStatus; }
    public void setBlendHeardLightStatus(String BlendHeardLightStatus) { this.BlendHeardLightStatus = BlendHeardLightStatus; }
    public String getBlendHeardLightOpacity() { return BlendHeardLightOpacity; }
    public void setBlendHeardLightOpacity(String BlendHeardLightOpacity) { this.BlendHeardLightOpacity = BlendHeardLightOpacity; }
    public String getBlendHeardLightDefaultFile() { return BlendHeardLightDefaultFile; }
    public void setBlendHeardLightDefaultFile(String BlendHeardLightDefaultFile) { this.BlendHeardLightDefaultFile = BlendHeardLightDefaultFile; }
    /**
     * Lighten: an empty string is stored as empty, which readers can tell apart from a never-set
     * null.
     */
    public String getBlendLightenStatus() { return BlendLightenStatus; }
    public void setBlendLightenStatus(String BlendLightenStatus) { this.BlendLightenStatus = BlendLightenStatus; }
    public String getBlendLightenOpacity() { return BlendLightenOpacity; }
    public void setBlendLightenOpacity(String BlendLightenOpacity) { this.BlendLightenOpacity = BlendLightenOpacity; }
    public String getBlendLightenDefaultFile() { return BlendLightenDefaultFile; }
    public void setBlendLightenDefaultFile(String BlendLightenDefaultFile) { this.BlendLightenDefaultFile = BlendLightenDefaultFile; }
    /**
     * Add blend: status, opacity and default file are read and written one field at a time.
     */
    public String getBlendAddStatus() { return BlendAddStatus; }
    public void setBlendAddStatus(String BlendAddStatus) { this.BlendAddStatus = BlendAddStatus; }
    public String getBlendAddOpacity() { return BlendAddOpacity; }
    public void setBlendAddOpacity(String BlendAddOpacity) { this.BlendAddOpacity = BlendAddOpacity; }
    public String getBlendAddDefaultFile() { return BlendAddDefaultFile; }
    public void setBlendAddDefaultFile(String BlendAddDefaultFile) { this.BlendAddDefaultFile = BlendAddDefaultFile; }
    /**
     * Divide: readers comparing the status should use equals, not ==, since the value is whatever
     * string was passed in.
     */
    public String getBlendDivideStatus() { return BlendDivideStatus; }
    public void setBlendDivideStatus(String BlendDivideStatus) { this.BlendDivideStatus = BlendDivideStatus; }
    public String getBlendDivideOpacity() { return BlendDivideOpacity; }
    public void setBlendDivideOpacity(String BlendDivideOpacity) { this.BlendDivideOpacity = BlendDivideOpacity; }
    public String getBlendDivideDefaultFile() { return BlendDivideDefaultFile; }
    public void setBlendDivideDefaultFile(String BlendDivideDefaultFile) { this.BlendDivideDefaultFile = BlendDivideDefaultFile; }
    /**
     * Multiply opacity stays unparsed here, so any range rules are enforced only where it is read.
     */
    public String getBlendMultiplyStatus() { return BlendMultiplyStatus; }
    public void setBlendMultiplyStatus(String BlendMultiplyStatus) { this.BlendMultiplyStatus = BlendMultiplyStatus; }
    public String getBlendMultiplyOpacity() { return BlendMultiplyOpacity; }
    public void setBlendMultiplyOpacity(String BlendMultiplyOpacity) { this.BlendMultiplyOpacity = BlendMultiplyOpacity; }
    public String getBlendMultiplyDefaultFile() { return BlendMultiplyDefaultFile; }
    public void setBlendMultiplyDefaultFile(String BlendMultiplyDefaultFile) { this.BlendMultiplyDefaultFile = BlendMultiplyDefaultFile; }
    /**
     * Overlay: the default file name is stored as passed, including any extension.
     */
    public String getBlendOverlayStatus() { return BlendOverlayStatus; }
    public void setBlendOverlayStatus(String BlendOverlayStatus) { this.BlendOverlayStatus = BlendOverlayStatus; }
    public String getBlendOverlayOpacity() { return BlendOverlayOpacity; }
    public void setBlendOverlayOpacity(String BlendOverlayOpacity) { this.BlendOverlayOpacity = BlendOverlayOpacity; }
    public String getBlendOverlayDefaultFile() { return BlendOverlayDefaultFile; }
    public void setBlendOverlayDefaultFile(String BlendOverlayDefaultFile) { this.BlendOverlayDefaultFile = BlendOverlayDefaultFile; }
    /**
     * Screen blend settings follow the same status, opacity and file pattern.
     */
    public String getBlendScreenStatus() { return BlendScreenStatus; }
    public void setBlendScreenStatus(String BlendScreenStatus) { this.BlendScreenStatus = BlendScreenStatus; }
    public String getBlendScreenOpacity() { return BlendScreenOpacity; }
    public void setBlendScreenOpacity(String BlendScreenOpacity) { this.BlendScreenOpacity = BlendScreenOpacity; }
    public String getBlendScreenDefaultFile() { return BlendScreenDefaultFile; }
    public void setBlendScreenDefaultFile(String BlendScreenDefaultFile) { this.BlendScreenDefaultFile = BlendScreenDefaultFile; }
    /**
     * Alpha's status, opacity and default file are stored through these three setters.
     */
    public void setBlendAlphaStatus(String BlendAlphaStatus) { this.BlendAlphaStatus = BlendAlphaStatus; }
    public void setBlendAlphaOpacity(String BlendAlphaOpacity) { this.BlendAlphaOpacity = BlendAlphaOpacity; }
    public void setBlendAlphaDefaultFile(String BlendAlphaDefaultFile) { this.BlendAlphaDefaultFile = BlendAlphaDefaultFile; }
    /**
     * Color blend: each getter returns the field as stored, with nothing trimmed or converted.
     */
    public String getBlendColorStatus() { return BlendColorStatus; }
    public void setBlendColorStatus(String BlendColorStatus) { this.BlendColorStatus = BlendColorStatus; }
    public String getBlendColorOpacity() { return BlendColorOpacity; }
    public void setBlendColorOpacity(String BlendColorOpacity) { this.BlendColorOpacity = BlendColorOpacity; }
    public String getBlendColorDefaultFile() { return BlendColorDefaultFile; }
    public void setBlendColorDefaultFile(String BlendColorDefaultFile) { this.BlendColorDefaultFile = BlendColorDefaultFile; }
    /**
     * Hue: setting the opacity does not change the status, or the other way round.
     */
    public String getBlendHueStatus() { return BlendHueStatus; }
    public void setBlendHueStatus(String BlendHueStatus) { this.BlendHueStatus = BlendHueStatus; }
    public String getBlendHueOpacity() { return BlendHueOpacity; }
    public void setBlendHueOpacity(String BlendHueOpacity) { this.BlendHueOpacity = BlendHueOpacity; }
    public String getBlendHueDefaultFile() { return BlendHueDefaultFile; }
    public void setBlendHueDefaultFile(String BlendHueDefaultFile) { this.BlendHueDefaultFile = BlendHueDefaultFile; }
    /**
     * Saturation's three strings are kept as given, with no defaults filled in.
     */
    public String getBlendSaturationStatus() { return BlendSaturationStatus; }
    public void setBlendSaturationStatus(String BlendSaturationStatus) { this.BlendSaturationStatus = BlendSaturationStatus; }
    public String getBlendSaturationOpacity() { return BlendSaturationOpacity; }
    public void setBlendSaturationOpacity(String BlendSaturationOpacity) { this.BlendSaturationOpacity = BlendSaturationOpacity; }
    public String getBlendSaturationDefaultFile() { return BlendSaturationDefaultFile; }
    public void setBlendSaturationDefaultFile(String BlendSaturationDefaultFile) { this.BlendSaturationDefaultFile = BlendSaturationDefaultFile; }
    /**
     * Luminosity: a null passed to a setter clears that field back to null.
     */
    public String getBlendLuminosityStatus() { return BlendLuminosityStatus; }
    public void setBlendLuminosityStatus(String BlendLuminosityStatus) { this.BlendLuminosityStatus = BlendLuminosityStatus; }
    public String getBlendLuminosityOpacity() { return BlendLuminosityOpacity; }
    public void setBlendLuminosityOpacity(String BlendLuminosityOpacity) { this.BlendLuminosityOpacity = BlendLuminosityOpacity; }
    public String getBlendLuminosityDefaultFile() { return BlendLuminosityDefaultFile; }
    public void setBlendLuminosityDefaultFile(String BlendLuminosityDefaultFile) { this.BlendLuminosityDefaultFile = BlendLuminosityDefaultFile; }
    /**
     * LinearBurn opacity, like every opacity here, is text that the reader must convert.
     */
    public String getBlendLinearBurnStatus() { return BlendLinearBurnStatus; }
    public void setBlendLinearBurnStatus(String BlendLinearBurnStatus) { this.BlendLinearBurnStatus = BlendLinearBurnStatus; }
    public String getBlendLinearBurnOpacity() { return BlendLinearBurnOpacity; }
    public void setBlendLinearBurnOpacity(String BlendLinearBurnOpacity) { this.BlendLinearBurnOpacity = BlendLinearBurnOpacity; }
    public String getBlendLinearBurnDefaultFile() { return BlendLinearBurnDefaultFile; }
    public void setBlendLinearBurnDefaultFile(String BlendLinearBurnDefaultFile) { this.BlendLinearBurnDefaultFile = BlendLinearBurnDefaultFile; }
    /**
     * SoftLight: its default file name is not checked against any existing file.
     */
    public String getBlendSoftLightStatus() { return BlendSoftLightStatus; }
    public void setBlendSoftLightStatus(String BlendSoftLightStatus) { this.BlendSoftLightStatus = BlendSoftLightStatus; }
    public String getBlendSoftLightOpacity() { return BlendSoftLightOpacity; }
    public void setBlendSoftLightOpacity(String BlendSoftLightOpacity) { this.BlendSoftLightOpacity = BlendSoftLightOpacity; }
    public String getBlendSoftLightDefaultFile() { return BlendSoftLightDefaultFile; }
    public void setBlendSoftLightDefaultFile(String BlendSoftLightDefaultFile) { this.BlendSoftLightDefaultFile = BlendSoftLightDefaultFile; }
    /**
     * Subtract is the last blend group; like the others it keeps status, opacity and file as
     * separate mutable strings.
     */
    public String getBlendSubtractStatus() { return BlendSubtractStatus; }
    public void setBlendSubtractStatus(String BlendSubtractStatus) { this.BlendSubtractStatus = BlendSubtractStatus; }
    public String getBlendSubtractOpacity() { return BlendSubtractOpacity; }
    public void setBlendSubtractOpacity(String BlendSubtractOpacity) { this.BlendSubtractOpacity = BlendSubtractOpacity; }
    public String getBlendSubtractDefaultFile() { return BlendSubtractDefaultFile; }
    public void setBlendSubtractDefaultFile(String BlendSubtractDefaultFile) { this.BlendSubtractDefaultFile = BlendSubtractDefaultFile; }
}
