/*
 * Returns a GLSL body that shows the split texture in a horizontal band along t. The band has
 * 0.1-wide fades on both sides and widens by splitV/5 in each direction.
 */
package com.renvorix.instaface.surface.operation.blend;

public class EyeLine extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5: lineAt is 0.1. That gives source below t 0.02, a fade to the
        // split texel by 0.12, solid split up to 0.42, and a fade back to source by 0.52. Once
        // lineAt exceeds 0.12, the first branch can no longer match.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "float lineAt=splitV/5.0;\n" +
                "if(t<(0.12-lineAt)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t<(0.22-lineAt)){\n" +
                "\t\tfloat param=(0.22-t-lineAt)*10.0;\n " +
                "\ttexel=srcTexel*param+desTexel*(1.0-param);\n" +
                "}else if(t<(0.32+lineAt)){ " +
                "\ttexel=desTexel;\n" +
                "}else if(t<(0.42+lineAt)){\n " +
                "\tfloat param= (0.42+lineAt-t)*10.0;\n " +
                "\ttexel=srcTexel*(1.0-param)+desTexel*param;\n" +
                "}else{\n" +
                "\t\ttexel=srcTexel;\n" +
                "}";
    }

}
