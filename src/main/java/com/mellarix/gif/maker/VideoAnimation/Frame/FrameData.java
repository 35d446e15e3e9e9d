package com.mellarix.gif.maker.VideoAnimation.Frame;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.mellarix.gif.maker.Utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FrameData {
    public static List<FrameContent> getFrameContents(int categoryId, int id) {
        List<FrameContent> contents = new ArrayList<FrameContent>();



        switch (categoryId){
            case 1:{//Celebration

                    if(id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(127, 555, 382, 43);
                            frameContent.text = "Beautiful moment with Friend";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 33;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 2){

                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(43,430, 124, 46);
                            frameContent.text = "It’s";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(43,478, 124, 46);
                            frameContent.text = "Party";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(43,526, 124, 46);
                            frameContent.text = "Time";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(47,459, 154, 26);
                            frameContent.text = "HAPPY";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.rotation = -10;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.11f, 0.6f, 0.48f);
                            frameContent.textShadowOffset = new PointF(-2.13f, 0);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(47,486, 155, 26);
                            frameContent.text = "NEW YEAR";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.rotation = -10;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.11f, 0.6f, 0.48f);
                            frameContent.textShadowOffset = new PointF(-2.13f, 0);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(50,523, 208, 83);
                            frameContent.text = "2018";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.ITALIC;
                            frameContent.fontSize = 83;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.rotation = -10;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.76f, 0.76f, 0.88f);
                            frameContent.textShadowOffset = new PointF(-3.2f, 0);
                            frameContent.textShadowRadius = 0f;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 1;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(9, 526, 623, 63);
                            frameContent.text = "10 Years of celebration";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 48;
                            frameContent.maxCharacter = 36;
                            frameContent.textColor = Utility.getColor(1, 0.54f, 0.4f, 0.15f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(94, 535, 444, 60);
                            frameContent.text = "I really enjoy my life";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1,1,0.33f,0.03f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.7f, 0,0,0);
                            frameContent.textShadowOffset = new PointF(2, 2);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(26, 538, 589, 64);
                            frameContent.text = "Celebrate Your Freedom";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.25f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 2);
                            frameContent.textShadowRadius = 3f;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_celebration7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(19, 522, 233, 46);
                            frameContent.text = "Thank You !";
                            frameContent.fontName = "RobotoCondensed-BoldItalic.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(19, 565, 405, 66);
                            frameContent.text = "1.5K Followers";
                            frameContent.fontName = "RobotoCondensed-BoldItalic.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            contents.add(frameContent);
                        }
                    }
                }
                break;

            case 2: //Birthday
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(52, 500, 140, 35);
                            frameContent.text = "Happy";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -3;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(65, 544, 183, 42);
                            frameContent.text = "Birthday";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = 2;
                            contents.add(frameContent);
                        }
                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(40, 579, 137, 41);
                            frameContent.text = "I AM 25";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 40;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1,1,0.24313726f,0.2901961f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                    }else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(9, 465, 302, 60);
                            frameContent.text = "QUEENS";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 54;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1,0.8352941f,0.7058824f,0.34901962f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(9,522, 302, 32);
                            frameContent.text = "ARE BORN IN";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 25;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,0.8352941f,0.7058824f,0.34901962f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(9,563, 302, 42);
                            frameContent.text = "SEPTEMBER";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 46;
                            frameContent.maxCharacter = 13;
                            frameContent.textColor = Utility.getColor(1,0.8352941f,0.7058824f,0.34901962f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 2;
                            contents.add(frameContent);
                        }
                    }else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(420, 445, 215, 40);
                            frameContent.text = "Congratulations";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,0.16862746f,0.8392157f, 0.7882353f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(420, 488, 215, 40);
                            frameContent.text = "Birthday Boy";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,0.16862746f,0.8392157f, 0.7882353f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(176, 513, 290, 29);
                            frameContent.text = "HAPPY";
                            frameContent.fontName = "sans-serif-condensed-light";
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,0.4509804f,0.25490198f, 0.4392157f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(144, 544, 354, 51);
                            frameContent.text = "BIRTHDAY";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontSize = 52;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,0.9647059f,0.58431375f, 0.07058824f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(194, 599, 253, 34);
                            frameContent.text = "LAURA BENTON";
                            frameContent.fontName = "sans-serif-condensed-light";
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                    }else if(id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(21, 514, 241, 62);
                            frameContent.text = "Birthday";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.45f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0.5f, 2);
                            frameContent.textShadowRadius = 0.5f;
                            frameContent.textBorderColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textBorderThickness = 1f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(21, 571, 407, 62);
                            frameContent.text = "With Love";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.45f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0.5f, 2);
                            frameContent.textShadowRadius = 0.5f;
                            frameContent.textBorderColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textBorderThickness = 1f;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday7_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday8_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_birthday9_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(157, 490, 327, 132 );
                            frameContent.text = "Happy Birthday to you";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.969f, 0.173f, 0.325f);
                            frameContent.textShadowOffset = new PointF(1, 2);
                            frameContent.textShadowRadius = 1f;
                            frameContent.lineSpace = -12;
                            contents.add(frameContent);
                        }
                    }
                }
                break;

            case 3://Food
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_food1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(169,536, 213, 38);
                            frameContent.text = "I just";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1,0.36f, 0.36f, 0.37f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(148,567, 255, 38);
                            frameContent.text = "love ice cream";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 33;
                            frameContent.textColor = Utility.getColor(1,0.36f, 0.36f, 0.37f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_food2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(154,556, 460, 48);
                            frameContent.text = "It's Food Time \uD83D\uDE0B";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 31;
                            frameContent.maxCharacter = 34;
                            frameContent.textColor = Utility.getColor(1,0.8f, 0.21f, 0.21f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1,1,1,1);
                            contents.add(frameContent);
                        }
                    }else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_food3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(158,528, 324, 36);
                            frameContent.text = "Only food is real";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 37;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,0.54f, 0.62f, 0.09f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_food4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(194,538, 252, 48);
                            frameContent.text = "Best in town";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 34;
                            frameContent.textColor = Utility.getColor(1,1, 0.85f, 0.59f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_food5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(164,572, 312, 46);
                            frameContent.text = "My Favorite Color is Food";
                            frameContent.fontName = "TulpenOne-Regular.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,0.41f, 0.39f, 0.38f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }
                }
                break;


            case 4://Love
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(145,482, 373, 54);
                            frameContent.text = "You are my world";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,0.92f, 0.23f, 0.34f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = 10;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0.59f, 0.06f, 0.25f);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 5f;
                            contents.add(frameContent);
                        }
                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(100,482, 463, 54);
                            frameContent.text = "I am in love with you";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 32;
                            frameContent.textColor = Utility.getColor(1,1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.5f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(-2, -2);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }
                    }else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(103,544, 435, 49);
                            frameContent.text = "Valentine";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 48;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,0.84f, 0.24f, 0.24f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(128,496, 379, 104);
                            frameContent.text = "Love Forever";
                            frameContent.fontName = "TulpenOne-Regular.ttf";
                            frameContent.fontSize = 68;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1,0.84f, 0.0f, 0.42f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(83,481, 202, 57);
                            frameContent.text = "You & Me";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1, 0.23f, 0.35f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(40,535, 288, 58);
                            frameContent.text = "Forever, Please?";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,1, 0.23f, 0.35f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love8_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love9_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love10_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 11){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_love11_image1.png";
                            contents.add(frameContent);
                        }
                    }
                }
                break;

            case 5://Magazine
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(26,6, 359, 83);
                            frameContent.text = "NATURAL";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 75;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,0.17f,0.17f, 0.17f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(26,89, 78, 24);
                            frameContent.text = "Wednesday";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 15;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,0.38f,0.38f, 0.38f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = false;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 3;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(67,225, 169, 95);
                            frameContent.text = "10";
                            frameContent.fontName = "Homenaje-Regular.ttf";
                            frameContent.fontSize = 98;
                            frameContent.maxCharacter = 4;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.4f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 8f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(67,322, 169, 31);
                            frameContent.text = "Ways of natural";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 22;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(67,355, 169, 31);
                            frameContent.text = "BEAUTY!";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 27.0f;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(67,422, 152, 163);
                            frameContent.text = "Wash your face, moisturizers and face masks, bronzed and beautiful, hair helpers, sun and skin, the healthy diet, sweat it out, have a beauty sleep, spa day every day, and be a natural beauty.";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 14;
                            frameContent.maxCharacter = 192;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineCount = 10;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10f;
                            contents.add(frameContent);
                        }
                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(21,13, 174, 40);
                            frameContent.text = "FASHION";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 27;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(226,13, 190, 40);
                            frameContent.text = "MAKE-UP";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 27;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(445,13, 173, 40);
                            frameContent.text = "TRENDS";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 27;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(6,64, 629, 112);
                            frameContent.text = "GORGEOUS";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 114;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(58,231, 133, 80);
                            frameContent.text = "HOT SPOTS!";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 14;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(58,314, 160, 199);
                            frameContent.text = "We're presenting here the best natural beauty in the world who hit everyone's heart at their first glance. Her vivacious curves, sporty illustrated figure and stunning eyes make her stand out in a crowd. She was awarded as the sexiest woman on the planet by people in last year's natural beauty event. Branded as a modern fashion model with curves that kill, she sits high on many lists for sexiest and most beautiful. She knew from a young age that modeling was her calling, she was right.";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 11;
                            frameContent.maxCharacter = 490;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineCount = 16;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(409,474, 214, 86);
                            frameContent.text = "LOOKING AHEAD";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 37;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(508,562, 115, 52);
                            frameContent.text = "2050";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 51;
                            frameContent.maxCharacter = 4;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                    }else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(28,25, 584, 120);
                            frameContent.text = "FASHION";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 120;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(5, 5);
                            frameContent.textShadowRadius = 8f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(196,144, 247, 39);
                            frameContent.text = "HERE’S THE SCOOP!";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontSize = 22.0f;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(397,353, 215, 252);
                            frameContent.text = "\"SHOCKING IS WHAT I AM GOOD AT\"";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 41.0f;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 5;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(2, 2);
                            frameContent.textShadowRadius = 4f;
                            contents.add(frameContent);
                        }
                    }else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(19,27, 603, 78);
                            frameContent.text = "THE LATINA";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 82;
                            frameContent.maxCharacter = 14;
                            frameContent.textColor = Utility.getColor(1, 0.92f, 0.05f, 0.55f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(37,159, 228, 38);
                            frameContent.text = "SECRETS OF";
                            frameContent.fontName = "ArialRoundedMTBold.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 0.11f, 0.45f, 0.55f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(37,203, 274, 53);
                            frameContent.text = "GLAMOUR!";
                            frameContent.fontName = "ArialRoundedMTBold.ttf";
                            frameContent.fontSize = 45.0f;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1, 0.11f, 0.45f, 0.55f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(41,277, 213, 232);
                            frameContent.text = "Being glamour & hot is not about your dress size or your zip code. Don't even tilt your head in the mirror while contemplating your hair color, the length of your bangs or shoes. Your appeal has everything to do with the vibe you're giving off. Whatever you do, however and whenever you do, give yourself permission to act goofy at least once a day. No matter what your shape, don't be afraid to bare a little. This is not about spending money on trying to look hot. It's about letting your clothes be an expression of who you are. Accentuate your positives. Go for bold colors or sleek darks, whichever you like. Pay attention to the clothes you choose to wear every day. Go for patterns that make you happy. Choose what's comfortable and reflects your personal style.";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 11;
                            frameContent.maxCharacter = 769;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineCount = 18;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10f;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(49,586, 535, 42);
                            frameContent.text = "THE SOUTH MOST STYLISH CITIES";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 33;
                            frameContent.maxCharacter = 29;
                            frameContent.textColor = Utility.getColor(1, 0.11f, 0.45f, 0.55f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                    }else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(207,7, 265, 56);
                            frameContent.text = "THE";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 48;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1, 0.05f, 0.07f, 0.2f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(519,17, 88, 36);
                            frameContent.text = "SEP 29 2018";
                            frameContent.fontName = "TulpenOne-Regular.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 0.05f, 0.07f, 0.2f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.editable = false;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 101;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(66,64, 547, 82);
                            frameContent.text = "NEW YORKAR";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 75;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,0.05f,0.07f, 0.2f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                    }else if (id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(12,17, 616, 112);
                            frameContent.text = "BIG NEWS";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 117;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1,0.92f,0.27f, 0.24f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(-79,262, 283, 70);
                            frameContent.text = "Hottest";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 63;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.rotation = -90;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.3f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(3, 3);
                            frameContent.textShadowRadius = 5f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(-9,320, 283, 70);
                            frameContent.text = "Person";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 63.0f;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.rotation = -90;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.3f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(3, 3);
                            frameContent.textShadowRadius = 5f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(444,249, 168, 267);
                            frameContent.text = "From the Hottest World record of the last month, this is our hottest person alive who was always on a list for being selected as one of the sexiest and hot people for last three years. At the very young age, our model started the career as a model and singer. This person has a tremendous role as a young actor as well in many movies. With enthusiasm, talents, smartness and sexy-looking fashion styles and expression, our role model got into people's heart at an early age. Our model got named in many different magazines with all these unlimited talents.";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 11.0f;
                            frameContent.maxCharacter = 556;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.lineCount = 20;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.3f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(3, 3);
                            frameContent.textShadowRadius = 5f;
                            contents.add(frameContent);
                        }
                    }else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(23,18, 595, 125);
                            frameContent.text = "PLAYBOY";
                            frameContent.fontName = "Georgia-Bold.ttf";
                            frameContent.fontSize = 110.0f;
                            frameContent.maxCharacter = 7;
                            frameContent.textColor = Utility.getColor(1, 0.851f, 0.176f, 0.165f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(463,129, 155, 24);
                            frameContent.text = "SEPTEMBER 2019";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 17.0f;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1, 0.0f, 0.0f, 0.0f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 8f;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 102;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(87,589, 467, 47);
                            frameContent.text = "THE INTERVIEW: DRAKE • HOW TO STAY COOL GET FIT AND LOOK \u0003SHARP • TEXAS AFTER HARVEY • PLAYMATE REVIEW • SENATOR JEFF FLAKE ARIEL DORFMAN • ROVE LO • FEMINISM IN SPORTS • HERITAGE : ART PAUL";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 12.0f;
                            frameContent.maxCharacter = 190;
                            frameContent.textColor = Utility.getColor(1, 0.0f, 0.0f, 0.0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 3;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine7_image2.png";
                            contents.add(frameContent);
                        }
                    }else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine8_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(44,64, 548, 120);
                            frameContent.text = "VIMORY";
                            frameContent.fontName = "Baskerville.ttf";
                            frameContent.fontSize = 110.0f;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1, 0.851f, 0.176f, 0.165f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(102,32, 438, 43);
                            frameContent.text = "THE BEST DRESSED MEN";
                            frameContent.fontName = "Baskerville.ttf";
                            frameContent.fontSize = 34.0f;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(451,126, 141, 45);
                            frameContent.text = "AWARD";
                            frameContent.fontName = "Baskerville.ttf";
                            frameContent.fontSize = 34;
                            frameContent.maxCharacter = 5;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(32,494, 256, 111);
                            frameContent.text = "Martin Doyle";
                            frameContent.fontName = "Baskerville-Bold.ttf";
                            frameContent.fontSize = 49;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 0.851f, 0.176f, 0.165f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(143,186, 356, 35);
                            frameContent.text = "Stylish Person of the Year";
                            frameContent.fontName = "Baskerville.ttf";
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine9_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(20,22, 598, 167);
                            frameContent.text = "Seventeen";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 134;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1, 0.631f, 0.494f, 0.153f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(20,207, 219, 124);
                            frameContent.text = "Style Awards";
                            frameContent.fontName = "Georgia-BoldItalic.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 0.016f, 0.051f, 0.075f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(20,341, 225, 224);
                            frameContent.text = "BEST HAIR MAKEUP & FASHION TRENDS TO KEEP IN";
                            frameContent.fontName = "Georgia-Italic.ttf";
                            frameContent.fontSize = 36;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1, 0.016f, 0.051f, 0.075f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 5;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(448,244, 176, 130);
                            frameContent.text = "KATY PERRY";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 50.0f;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 0.906f, 0.141f, 0.11f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(386,453, 241, 177);
                            frameContent.text = "PLANET’S BIGGEST VIMORY CELEBRITY!";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 36.0f;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 4;
                            contents.add(frameContent);
                        }

                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(20,558, 138, 81);
                            frameContent.text = "2019";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 63.0f;
                            frameContent.maxCharacter = 4;
                            frameContent.textColor = Utility.getColor(1, 0.906f, 0.141f, 0.11f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 1;
                            contents.add(frameContent);
                        }
                    }else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine10_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,1, 300, 196);
                            frameContent.text = "VQ";
                            frameContent.fontName = "HelveticaNeue-Bold.ttf";
                            frameContent.fontSize = 172;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,219, 138, 81);
                            frameContent.text = "HOTTEST PERSON!";
                            frameContent.fontName = "AvenirNextCondensed-Regular.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineSpace = -15;
                            frameContent.uppercase = true;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,293, 197, 132);
                            frameContent.text = "BADASS SUPERHERO WE ALL WANT TO FOLLOW";
                            frameContent.fontName = "AvenirNextCondensed-Regular.ttf";
                            frameContent.fontSize = 38;
                            frameContent.maxCharacter = 45;
                            frameContent.textColor = Utility.getColor(1, 0.694f, 0.698f, 0.702f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -15;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,499, 359, 76);
                            frameContent.text = "TOMMY";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 68.0f;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,577, 263, 22);
                            frameContent.text = "A NEW RISING STAR";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 0.694f, 0.698f, 0.702f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,606, 263, 22);
                            frameContent.text = "MONEY, SUCCESS AND POWER";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 17.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(438,29, 184, 104);
                            frameContent.text = "THE VIMORY ISSUE";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 40;
                            frameContent.maxCharacter = 18;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -15;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(524,140, 98, 104);
                            frameContent.text = "WHY YOUR JOB IS MAKING YOU FAT";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 0.694f, 0.698f, 0.702f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -5;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(482,309, 144, 122);
                            frameContent.text = "A MAN’S GUIDE TO DROPPING THE LAST & HARDEST  10 POUNDS!";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 66;
                            frameContent.textColor = Utility.getColor(1, 0.694f, 0.698f, 0.702f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -5;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(511,458, 115, 40);
                            frameContent.text = "SPECIAL EDITION";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 18;
                            frameContent.textColor = Utility.getColor(1, 0.8f, 0.824f, 0.0f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -5;

                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(474,501, 152, 76);
                            frameContent.text = "DESIGNED TO UPGRADE YOUR LIFE IN 2019";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 44;
                            frameContent.textColor = Utility.getColor(1, 0.694f, 0.698f, 0.70f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -5;

                            contents.add(frameContent);
                        }

                    }else if (id == 11){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine11_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(27,7, 584, 155);
                            frameContent.text = "VOGUE";
                            frameContent.fontName = "Didot-Bold.ttf";
                            frameContent.fontSize = 130.0f;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1, 0.98f, 0.282f, 0.043f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(8,141, 209, 90);
                            frameContent.text = "Social Supermodel";
                            frameContent.fontName = "Futura-CondensedExtraBold.otf";
                            frameContent.fontSize = 41.0f;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineSpace = -9;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(8,226, 226, 58);
                            frameContent.text = "Bella Hadid";
                            frameContent.fontName = "Didot-Bold.ttf";
                            frameContent.fontSize = 45.0f;
                            frameContent.maxCharacter = 11;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(8,285, 226, 70);
                            frameContent.text = "> 6 million followers on instagram";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 21;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineSpace = -5;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(8,357, 167, 112);
                            frameContent.text = "100";
                            frameContent.fontName = "GillSans.otf";
                            frameContent.fontSize = 98.0f;
                            frameContent.maxCharacter = 3;
                            frameContent.textColor = Utility.getColor(1, 0.98f, 0.282f, 0.043f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);

                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(8,462, 268, 169);
                            frameContent.text = "Fashion Styles!";
                            frameContent.fontName = "Cochin-Bold.ttf";
                            frameContent.fontSize = 75f;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.lineSpace = -17f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(441,158, 187, 95);
                            frameContent.text = "TASTIEST THINGS";
                            frameContent.fontName = "GillSans.otf";
                            frameContent.fontSize = 45.0f;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -10;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(467,249, 156, 23);
                            frameContent.text = "TO EAT & STAY FIT";
                            frameContent.fontName = "GillSans.otf";
                            frameContent.fontSize = 18.0f;
                            frameContent.maxCharacter = 18;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(485,287, 149, 117);
                            frameContent.text = "THE NEW RULES OF FANDOM";
                            frameContent.fontName = "Futura-CondensedExtraBold.otf";
                            frameContent.fontSize = 35.0f;
                            frameContent.maxCharacter = 24;
                            frameContent.textColor = Utility.getColor(1, 0.98f, 0.282f, 0.043f);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -8;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(456,427, 178, 177);
                            frameContent.text = "ON THE HUNT OF YOUNG BOYS";
                            frameContent.fontName = "GillSans.otf";
                            frameContent.fontSize = 35.0f;
                            frameContent.maxCharacter = 32;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -8;
                            contents.add(frameContent);
                        }
                    }else if (id == 12){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_magazine12_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(240,7, 160, 25);
                            frameContent.text = "PREMEUM EDITON";
                            frameContent.fontName = "GillSans.otf";
                            frameContent.fontSize = 17.0f;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(6,32, 629, 145);
                            frameContent.text = "Billionaire";
                            frameContent.fontName = "Cochin-Bold.ttf";
                            frameContent.fontSize = 120.0f;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(18,379, 178, 80);
                            frameContent.text = "KYLIE JENNER";
                            frameContent.fontName = "Georgia.ttf";
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -15;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(18,453, 233, 22);
                            frameContent.text = "AMONG THE WORLD’S";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 20.0f;
                            frameContent.maxCharacter = 18;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(18,476, 226, 127);
                            frameContent.text = "70 MOST POWERFUL PEOPLE";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 35.0f;
                            frameContent.maxCharacter = 27;
                            frameContent.textColor = Utility.getColor(1, 0.984f, 0.957f, 0.086f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 3;
                            contents.add(frameContent);
                        }

                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(454,325, 164, 68);
                            frameContent.text = "INSIDE THE BRAIN OF";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 27.0f;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 0.984f, 0.957f, 0.086f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineSpace = -2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(437,395, 198, 31);
                            frameContent.text = "BILL GATES";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 27.0f;
                            frameContent.maxCharacter = 12;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 6://Season
                {
                    if (id == 1) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(13,460, 248, 47);
                            frameContent.text = "SPRING IS HERE";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1, 0.14f, 0.16f, 0.19f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textBgColor = Utility.getColor(1,1, 0.76f, 0.76f);
                            contents.add(frameContent);
                        }

                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(27,519, 586, 76);
                            frameContent.text = "Springtime";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 60;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.5f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 8f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(31,539, 579, 51);
                            frameContent.text = "Hello Summer";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1, 0.29f, 0.27f, 0.26f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.96f, 0.78f, 0.48f);
                            frameContent.textShadowOffset = new PointF(0, 3);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(78,568, 538, 62);
                            frameContent.text = "The Winter is here";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1, 0.35f, 0.71f, 0.73f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(171,535, 382, 47);
                            frameContent.text = "Beautiful Autumn";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 37;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 6) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(32,559, 577, 44);
                            frameContent.text = "I find peace in the rain";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 47;
                            frameContent.textColor = Utility.getColor(1, 0.569f, 0.831f, 0.933f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1,0.102f,0.102f,0.102f);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 7) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_seasons7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(226,545, 404, 57);
                            frameContent.text = "Spring Vibes";
                            frameContent.fontName = "Georgia-BoldItalic.ttf";
                            frameContent.fontSize = 45.0f;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.25f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 2);
                            frameContent.textShadowRadius = 3f;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 7://Travel
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(38,553, 462, 65);
                            frameContent.text = "It's a beautiful day!";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 47;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 0f, 0.21f, 0.53f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(146,547, 402, 55);
                            frameContent.text = "IT’S TRAVEL TIME";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 47;
                            frameContent.maxCharacter = 38;
                            frameContent.textColor = Utility.getColor(1, 0.02f, 0.46f, 0.51f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(5,585, 470, 53);
                            frameContent.text = "I love to travel";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 36;
                            frameContent.textColor = Utility.getColor(1, 0.23f, 0.29f, 0.49f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(171,515, 299, 46);
                            frameContent.text = "ADVENTURE";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 40;
                            frameContent.maxCharacter = 16;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textBgColor = Utility.getColor(1, 0.36f, 0.4f, 0.36f);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(298,553, 271, 37);
                            frameContent.text = "San Francisco";
                            frameContent.fontName = "TimesNewRomanPSMT.ttf";
                            frameContent.fontSize = 28;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 0.25f, 0.23f, 0.24f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -1;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 101;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(109,539, 311, 40);
                            frameContent.text = "On the way to thailand";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 0.275f, 0.169f, 0.09f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(127,561, 386, 46);
                            frameContent.text = "Travel was my first love";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 0.2f, 0.082f, 0.059f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel8_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(186,545, 271, 40);
                            frameContent.text = "To travel is to live";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1,0,0,0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(24,584, 592, 35);
                            frameContent.text = "Miami Beach, Florida";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontSize = 25.0f;
                            frameContent.maxCharacter = 70;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1, 0.161f, 0.663f, 0.878f);
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 102;
                            contents.add(frameContent);

                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel9_image1.png";
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel10_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(79,558, 506, 54);
                            frameContent.text = "Bali, Indonesia";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1, 0.192f, 0.212f, 0.298f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 103;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 11){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel11_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(136,575, 430, 37);
                            frameContent.text = "RAINBOW MOUNTAIN, PERU";
                            frameContent.fontName = "BebasNeue-Regular.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1, 0.137f, 0.122f, 0.125f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 104;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 12){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel12_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(143, 570, 391, 39);
                            frameContent.text = "Cox's Bazar, Bangladesh";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.137f, 0.122f, 0.125f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 104;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 13){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel13_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(146, 560, 385, 51);
                            frameContent.text = "Times Square, New York City";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0f, 0f, 0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 105;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 14){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel14_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(172,561, 373, 41);
                            frameContent.text = "Sunset Beach, Hawaii";
                            frameContent.fontName = "Homenaje-Regular.ttf";
                            frameContent.fontSize = 30;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.011f, 0.62f, 0.737f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 102;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 15){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(37,569, 565, 39);
                            frameContent.text = "Lake Yamanaka, Yamanashi";
                            frameContent.fontName = "Homenaje-Regular.ttf";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1, 0.137f, 0.122f, 0.125f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1, 0.937f, 0.765f, 0.098f);
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 102;
                            contents.add(frameContent);

                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel15_image1.png";
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 16){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel16_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(124,566, 426, 45);
                            frameContent.text = "Rocky Mountains, Montana, USA";
                            frameContent.fontName = "BebasNeue-Regular.ttf";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 107;
                            contents.add(frameContent);

                        }

                    }
                    else if (id == 17){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel17_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(31, 496, 261, 38);
                            frameContent.text = "Champs Elysées";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 28.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -7;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 108;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(114,548, 231, 40);
                            frameContent.text = "Paris";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 28.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -7;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 101;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 18){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_travel18_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(43, 478, 379, 41);
                            frameContent.text = "Black's Beach, San Diego";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 1, 1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -4;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 106;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(32,561, 322, 41);
                            frameContent.text = "California, USA";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -4;
                            frameContent.autoPlace = true;
                            frameContent.placeFormat = 109;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 8://Vintage
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_vintage1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(194,504, 251, 49);
                            frameContent.text = "Simple is Good";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 23;
                            frameContent.textColor = Utility.getColor(1, 0.39f, 0.31f, 0.26f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_vintage2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(207,504, 226, 41);
                            frameContent.text = "I′m more vintage";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 0.57f, 0.38f, 0.29f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -6;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(226,544, 188, 41);
                            frameContent.text = "than fashion";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 17;
                            frameContent.textColor = Utility.getColor(1, 0.57f, 0.38f, 0.29f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -6;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_vintage3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(329,52, 276, 54);
                            frameContent.text = "HELLO";
                            frameContent.fontName = "TimesNewRomanPS-BoldMT.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1, 0.95f, 0.89f, 0.65f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.rotation = 10;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_vintage4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(3,587, 635, 50);
                            frameContent.text = "Once Upon A Time in London";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 39;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1, 0.16f, 0.07f, 0.13f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_vintage5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(29,545, 583, 61);
                            frameContent.text = "I′m just a vintage soul";
                            frameContent.fontName = "Optima-ExtraBlack.ttf";
                            frameContent.fontSize = 37.0f;
                            frameContent.maxCharacter = 27;
                            frameContent.textColor = Utility.getColor(1, 1, 0.96f, 0.76f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.14f, 0.12f, 0.13f);
                            frameContent.textShadowOffset = new PointF(6, 6);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 9://Kids
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_Kids1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(64,560, 509, 49);
                            frameContent.text = "You’re my precious little miracle";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.639f, 0.498f, 0.4f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_Kids2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(84,593, 472, 43);
                            frameContent.text = "Shh…Baby is Sleeping";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 55;
                            frameContent.textColor = Utility.getColor(1, 0.208f, 0.408f, 0.51f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_Kids3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(53,547, 471, 50);
                            frameContent.text = "Please smile";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 45;
                            frameContent.textColor = Utility.getColor(1, 0.992f, 0.682f, 0.682f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1,1,1,1);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_Kids4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(35,548, 570, 47);
                            frameContent.text = "Daddy’s boy, Mommy’s world";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.357f, 0.357f, 0.357f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1, 0.949f, 0.808f, 0.851f);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_Kids5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(158,556, 324, 40);
                            frameContent.text = "You’re loved, little one";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids6_image1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids7_img1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids8_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(152,539, 278, 48);
                            frameContent.text = "Little Mister";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 35f;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.7f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(152,582, 383, 32);
                            frameContent.text = "babies are little angels";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 23f;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.7f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids9_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(184,572, 414, 50);
                            frameContent.text = "Stay Little Always";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 35f;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0, 0, 0);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids10_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(226,547, 364, 50);
                            frameContent.text = "Dream big little one";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 35f;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.875f, 0.514f, 0.592f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 1, 1, 1);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 11){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids11_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(110,546.5f, 357, 50);
                            frameContent.text = "You complete me";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 35f;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.15f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(1, 2);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 12){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids12_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(228,551.09f, 312, 50);
                            frameContent.text = "Coolest kid in town";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 38f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.rotation = -5;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.4f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(1, 1.5f);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 13){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_kids13_img1.png";
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 10://Girly
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_girly1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(27,535, 587, 61);
                            frameContent.text = "Sweet dreams";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 54.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 0.93f, 0.63f, 0.63f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBorderColor = Utility.getColor(1, 0.11f, 0.11f, 0.11f);
                            frameContent.textBorderThickness = -3f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_girly2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(156,548, 329, 64);
                            frameContent.text = "HAPPY GIRLS ARE THE PRETTIEST";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 23.0f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 1f, 0.9f, 0.92f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_girly3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(60,438, 160, 55);
                            frameContent.text = "I’m so cute";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 44;
                            frameContent.maxCharacter = 18;
                            frameContent.textColor = Utility.getColor(1, 0.29f, 0.25f, 0.25f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -6;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_girly4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(126,524, 389, 87);
                            frameContent.text = "DRESS LIKE YOU’RE ALREADY FAMOUS";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 42;
                            frameContent.textColor = Utility.getColor(1, 0.2f, 0.2f, 0.2f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_girly5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(146,524, 364, 67);
                            frameContent.text = "THERE IS A PRINCESS INSIDE ALL OF US";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.2f, 0.2f, 0.2f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 11://Friendship
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_friendship1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(144,538, 476, 54);
                            frameContent.text = "\"Friendship never dies\"";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 47.0f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.rotation = -3;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_friendship2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(3,578, 235, 52);
                            frameContent.text = "Be with you";
                            frameContent.fontName = "MarckScript-Regular.ttf";
                            frameContent.fontSize = 35.0f;
                            frameContent.maxCharacter = 17;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_friendship3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(39,585, 563, 39);
                            frameContent.text = "Best Friend";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 38;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.94f, 0.5f, 0.33f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_friendship4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(146,571, 468, 53);
                            frameContent.text = "The greatest gift of life";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 41;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_friendship5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(140,36, 401, 49);
                            frameContent.text = "Friendship Forever";
                            frameContent.fontName = "MarckScript-Regular.ttf";
                            frameContent.fontSize = 43.0f;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 1, 0.18f, 0.53f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 12://Floral
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(185,530, 265, 40);
                            frameContent.text = "lovely tropical";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(58,513, 524, 59);
                            frameContent.text = "Flower blooms your soul";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 49.0f;
                            frameContent.maxCharacter = 26;
                            frameContent.textColor = Utility.getColor(1, 0.13f, 0.13f, 0.3f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1, 1, 1, 1);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(172,520, 287, 54);
                            frameContent.text = "Be Nice, Like A Flower";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 37;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(179,543, 284, 49);
                            frameContent.text = "Elisabeth";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 34.0f;
                            frameContent.maxCharacter = 24;
                            frameContent.textColor = Utility.getColor(1, 0.43f, 0.49f, 0.48f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(148,500, 321, 49);
                            frameContent.text = "Beauty in your mind";
                            frameContent.fontName = "MarckScript-Regular.ttf";
                            frameContent.fontSize = 34.0f;
                            frameContent.maxCharacter = 24;
                            frameContent.textColor = Utility.getColor(1, 0.97f, 0.94f, 0.89f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(25,573, 425, 57);
                            frameContent.text = "Bloom where you are planted";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 40f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.7f, 0.318f, 0, 0.502f);
                            frameContent.textShadowOffset = new PointF(0.5f, 1.5f);
                            frameContent.textShadowRadius = 1f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral7_img1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral8_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(213,552, 389, 50);
                            frameContent.text = "Enjoy Little Moments";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 40;
                            frameContent.textColor = Utility.getColor(1, 0.2f, 0.306f, 0.255f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.992f, 0.820f, 0.537f);
                            frameContent.textShadowOffset = new PointF(0.5f, 0.5f);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral9_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(192,552, 422, 55);
                            frameContent.text = "Rise and Shine";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 38;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.2f, 0.306f, 0.255f);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }

                    else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_floral10_img1.png";
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 13://General
                {
                    if (id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(18,504, 604, 132);
                            frameContent.text = "#SELFIE";
                            frameContent.fontName = "BalooTammudu-Regular.ttf";
                            frameContent.fontSize = 75;
                            frameContent.maxCharacter = 24;
                            frameContent.textColor = Utility.getColor(1, 0.44f, 0.86f, 0.42f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(200,519, 240, 35);
                            frameContent.text = "Boho Chic";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 36.0f;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 0.28f, 0.02f, 0.2f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textBgColor = Utility.getColor(1, 1, 0.79f, 0.34f);
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(98,501, 445, 100);
                            frameContent.text = "Love your life";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 59;
                            frameContent.maxCharacter = 33;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(18,566, 605, 47);
                            frameContent.text = "Keep Smiling, Cause Life is Beautiful";
                            frameContent.fontName = "TrashHand.ttf";
                            frameContent.fontSize = 32;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1, 0, 0, 0);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(142,596, 356, 37);
                            frameContent.text = "Swing to the Heavens";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 31;
                            frameContent.maxCharacter = 43;
                            frameContent.textColor = Utility.getColor(1, 0.329f, 0.584f, 0.604f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(6,13, 628, 38);
                            frameContent.text = "Life is a great big canvas, Throw all the paint on it You Can.";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 28.0f;
                            frameContent.maxCharacter = 65;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general8_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(75,508, 491, 54);
                            frameContent.text = "BELIEVE IN YOURSELF";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 38.0f;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.rotation = -10.15f;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.584f, 0.141f, 0.275f);
                            frameContent.textShadowOffset = new PointF(4, 4);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general9_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(154,555, 327, 54);
                            frameContent.text = "#Instadaily";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 40;
                            frameContent.maxCharacter = 20;
                            frameContent.textColor = Utility.getColor(1, 0.541f, 0.502f, 0.42f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general10_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(154,513, 333, 48);
                            frameContent.text = "Positive Vibes, Positive Life";
                            frameContent.fontName = "Caveat-Bold.ttf";
                            frameContent.fontSize = 33f;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1, 0.212f, 0.247f, 0.259f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = 0.81f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 11){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general11_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(362,410, 164, 56);
                            frameContent.text = "HOT";
                            frameContent.fontName = "Georgia-BoldItalic.ttf";
                            frameContent.fontSize = 48f;
                            frameContent.maxCharacter = 6;
                            frameContent.textColor = Utility.getColor(1, 0.204f, 0.204f, 0.204f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.uppercase = true;
                            frameContent.rotation = -24f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(428,460, 145, 56);
                            frameContent.text = "News";
                            frameContent.fontName = "Georgia-BoldItalic.ttf";
                            frameContent.fontSize = 42f;
                            frameContent.maxCharacter = 8;
                            frameContent.textColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.rotation = -20f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 12){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_general12_image1.png";
                            contents.add(frameContent);
                        }

                    }

                }
                break;

            case 14: //Special
                {
                    if(id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(38,25, 565, 126);
                            frameContent.text = "WHEN YOU SPENT HOURS DOING A SCHOOL PROJECT";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 2;
                            frameContent.textBorderColor = Utility.getColor(1,0,0,0);
                            frameContent.textBorderThickness = -3f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(38,486, 565, 126);
                            frameContent.text = "AND YOUR LITTLE BROTHER TEARS IT TO PIECES";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.lineCount = 2;
                            frameContent.textBorderColor = Utility.getColor(1,0,0,0);
                            frameContent.textBorderThickness = -3f;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,3, 612, 100);
                            frameContent.text = "I helped my husband to become a millionaire";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 44;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1,0.95f,0.9f,0.4f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,536, 612, 100);
                            frameContent.text = "Before he was billionaire";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 44;
                            frameContent.maxCharacter = 60;
                            frameContent.textColor = Utility.getColor(1,0.95f,0.9f,0.4f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(17,292, 606, 57);
                            frameContent.text = "Hello World \uD83D\uDE0E";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 30.0f;
                            frameContent.maxCharacter = 50;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(29,384, 583, 222);
                            frameContent.text = "Together we are stronger";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 42;
                            frameContent.maxCharacter = 100;
                            frameContent.textColor =  Utility.getColor(1, 0.84f, 0.00f, 0.42f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineSpace = 30;
                            frameContent.textBgColor = Utility.getColor(1,1, 0.1f, 0.55f);
                            frameContent.textBorderColor = Utility.getColor(1,1,1,1);
                            frameContent.textBorderThickness = -3f;
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(60,412, 521, 181);
                            frameContent.text = "I wish, everything Was as easy as getting fat";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 37;
                            frameContent.maxCharacter = 100;
                            frameContent.textColor =  Utility.getColor(1, 0.00f, 0.00f, 0.00f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineSpace = 5;
                            frameContent.textBgColor = Utility.getColor(1,1,1,1);
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,3, 612, 100);
                            frameContent.text = "3 Types of people";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 80;
                            frameContent.textColor = Utility.getColor(1,0.0f,0.0f,0.0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,536, 612, 100);
                            frameContent.text = "Positive, nagative and ‘RELATIVE’";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 80;
                            frameContent.textColor = Utility.getColor(1,0.0f,0.0f,0.0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,6, 612, 100);
                            frameContent.text = "LIFE IS SHORT, SMILE WHILE YOU STILL HAVE TEETH";
                            frameContent.fontName = "BebasNeue-Regular.ttf";
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 100;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special8_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,536, 612, 100);
                            frameContent.text = "A problem is a chance for doing best in future";
                            frameContent.fontName = "sans-serif-condensed";
                            frameContent.fontStyle = Typeface.BOLD_ITALIC;
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 80;
                            frameContent.textColor = Utility.getColor(1,0.0f,0.0f,0.0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special9_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,536, 612, 100);
                            frameContent.text = "Good, better, best Never let it rest";
                            frameContent.fontName = "BubblegumSans-Regular.ttf";
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 85;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                    else if(id ==10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_special10_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(14,3, 612, 100);
                            frameContent.text = "Work hard, stay positive";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 70;
                            frameContent.textColor = Utility.getColor(1,0.0f,0.0f,0.0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.lineCount = 2;
                            contents.add(frameContent);
                        }
                    }
                }
                break;

            case 15: //AutoTime
                {
                    if(id == 1)
                    {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(25,509, 273, 61);
                            frameContent.fixedPreText = "Good";
                            frameContent.text = "Good Afternoon";
                            frameContent.fontName = "Anton-Regular.ttf";
                            frameContent.fontSize = 42.0f;
                            frameContent.maxCharacter = 14;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = 20;
                            frameContent.textBgColor = Utility.getColor(1,0,0,0);
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 401;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(80,550, 131, 48);
                            frameContent.text = "07:00";
                            frameContent.fontName = "DS-DIGI.TTF";
                            frameContent.fontSize = 53.0f;
                            frameContent.maxCharacter = 5;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.rotation = -1;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 201;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(54,453, 178, 76);
                            frameContent.text = "07:00";
                            frameContent.fontName = "Homenaje-Regular.ttf";
                            frameContent.fontSize = 85.0f;
                            frameContent.maxCharacter = 5;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 202;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(106,540, 74, 44);
                            frameContent.text = "PM";
                            frameContent.fontName = "Homenaje-Regular.ttf";
                            frameContent.fontSize = 40.0f;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 301;
                            contents.add(frameContent);
                        }


                    }
                    else if(id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(46,520, 201, 73);
                            frameContent.text = "07:00";
                            frameContent.fontName = "DS-DIGI.TTF";
                            frameContent.fontSize = 89.0f;
                            frameContent.maxCharacter = 5;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 202;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(248,556, 57, 34);
                            frameContent.text = "PM";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 34;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 301;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto5_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(50,467, 105, 79);
                            frameContent.text = "20";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 80;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1,0.89f,0.89f,0.89f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 5;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto5_image2.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(3,584, 199, 33);
                            frameContent.text = "WEDNESDAY";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 29.0f;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 3;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto6_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(57,516, 223, 54);
                            frameContent.fixedPreText = "Good";
                            frameContent.text = "Good Afternoon";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 53.0f;
                            frameContent.maxCharacter = 14;
                            frameContent.textColor = Utility.getColor(1,0.04f,0.12f,0.02f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 401;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto7_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(89,494, 71, 44);
                            frameContent.text = "31";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 53.0f;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1,0.25f,0.36f,0.55f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 5;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(82,539, 81, 22);
                            frameContent.text = "Wednesday";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 17.0f;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,0.25f,0.36f,0.55f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 3;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto8_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(89,485, 259, 74);
                            frameContent.text = "Wednesday";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 56.0f;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,0.03f,0.03f,0.03f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 3;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 9){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto9_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(76,523, 232, 54);
                            frameContent.text = "Wednesday";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 52.0f;
                            frameContent.maxCharacter = 9;
                            frameContent.textColor = Utility.getColor(1,0.03f,0.03f,0.03f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 3;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 10){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_auto10_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(54,529, 73, 25);
                            frameContent.text = "FEB";
                            frameContent.fontName = "ArialMT.ttf";
                            frameContent.fontSize = 22;
                            frameContent.maxCharacter = 3;
                            frameContent.textColor = Utility.getColor(1,0.6f,0.57f,0.89f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.uppercase = true;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 4;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(50,555, 85, 41);
                            frameContent.text = "20";
                            frameContent.fontName = "Arial-BoldMT.ttf";
                            frameContent.fontSize = 48;
                            frameContent.maxCharacter = 2;
                            frameContent.textColor = Utility.getColor(1,0.24f,0.22f,0.22f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.autoTime = true;
                            frameContent.timeFormat = 5;
                            contents.add(frameContent);
                        }

                    }

                }
                break;

            case 16: //Anniversary
                {
                    if (id == 1) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_aniversary1_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(59,466, 522, 76);
                            frameContent.text = "Olivia & Ruse";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 74;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.8f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 12.8f;
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 2) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_aniversary2_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(132,432, 376, 59);
                            frameContent.text = "Anjelina";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 58;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 8.54f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(176,496, 289, 35);
                            frameContent.text = "and";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 34;
                            frameContent.maxCharacter = 36;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.8f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 10.43f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(132,536, 376, 59);
                            frameContent.text = "Thomas";
                            frameContent.fontName = "Amatic-Bold.ttf";
                            frameContent.fontSize = 58;
                            frameContent.maxCharacter = 25;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 0);
                            frameContent.textShadowRadius = 8.54f;
                            contents.add(frameContent);
                        }
                    }
                    else if (id == 3) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_aniversary3_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(215,523, 202, 59);
                            frameContent.text = "Happy";
                            frameContent.fontName = "BebasNeue-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 13;
                            frameContent.textColor = Utility.getColor(1,0.99f,0.48f,0.07f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(171,578, 299, 52);
                            frameContent.text = "Friendversary";
                            frameContent.fontName = "BebasNeue-Regular.ttf";
                            frameContent.fontSize = 43;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.58f, 0.18f, 0.2f);
                            frameContent.textShadowOffset = new PointF(2, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if (id == 4) {
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_aniversary4_image1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(362,458, 228, 62);
                            frameContent.text = "Happy";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 10;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.4f, 0.0f, 0f, 0f);
                            frameContent.textShadowOffset = new PointF(1, 2);
                            frameContent.textShadowRadius = 0.5f;
                            frameContent.textBorderColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textBorderThickness = 1f;
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(284,510, 306, 62);
                            frameContent.text = "Anniversary";
                            frameContent.fontName = "AlexBrush-Regular.ttf";
                            frameContent.fontSize = 50;
                            frameContent.maxCharacter = 15;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.RIGHT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.4f, 0.0f, 0f, 0f);
                            frameContent.textShadowOffset = new PointF(1, 2);
                            frameContent.textShadowRadius = 0.5f;
                            frameContent.textBorderColor = Utility.getColor(1, 1, 1, 1);
                            frameContent.textBorderThickness = 1f;
                            contents.add(frameContent);
                        }

                    }
                }
                break;

            case 17://Christmas
                {
                    if(id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas1_img1.png";
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas2_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(75,536, 498, 50);
                            frameContent.text = "I love the scent of winter";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 36;
                            frameContent.maxCharacter = 32;
                            frameContent.textColor = Utility.getColor(1,0.015f,0.894f,0.964f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0.341f,0.333f,0.333f);
                            frameContent.textShadowOffset = new PointF(1, 2);
                            frameContent.textShadowRadius = 1f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas3_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(124,544, 445, 48);
                            frameContent.text = "Believe in the magic of Christmas";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 31;
                            frameContent.maxCharacter = 38;
                            frameContent.textColor = Utility.getColor(1,1,0.807f,0.356f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.6f, 0,0,0);
                            frameContent.textShadowOffset = new PointF(1, 1.5f);
                            frameContent.textShadowRadius = 1f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas4_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(286,588, 298, 42);
                            frameContent.text = "Merry Christmas";
                            frameContent.fontName = "ComicSansMS-Italic.ttf";
                            frameContent.fontSize = 26;
                            frameContent.maxCharacter = 22;
                            frameContent.textColor = Utility.getColor(1,0.278f,0.055f,0.004f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.76f, 0, 0, 0);
                            frameContent.textShadowOffset = new PointF(0, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas5_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(121,549, 368, 50);
                            frameContent.text = "Christmas is my heart";
                            frameContent.fontName = "Lobster_1.3.otf";
                            frameContent.fontSize = 35;
                            frameContent.maxCharacter = 30;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.7f, 0,0,0);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas6_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(160,551, 446, 50);
                            frameContent.text = "Wish you a Merry Christmas";
                            frameContent.fontName = "KaushanScript-Regular.ttf";
                            frameContent.fontSize = 31;
                            frameContent.maxCharacter = 35;
                            frameContent.textColor = Utility.getColor(1,0.996f,0.843f,0f);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1f, 0.329f,0.141f,0f);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 0.5f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 7){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas7_img1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 8){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_christmas8_img1.png";
                            contents.add(frameContent);
                        }
                    }
                }
                break;

            case 18: //New Year
                {
                    if(id == 1){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear1_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(83,570, 460, 55);
                            frameContent.text = "Happy New Year! 2020";
                            frameContent.fontName = "ComicSansMS-Bold.ttf";
                            frameContent.fontSize = 34;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1,0.29f,0.039f,0f);
                            frameContent.textAlignment = FrameContent.CENTER_ALIGNMENT;
                            frameContent.editable = true;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 2){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear2_img1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 3){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear3_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(213,571, 372, 50);
                            frameContent.text = "Little Angels";
                            frameContent.fontName = "BerkshireSwash-Regular.ttf";
                            frameContent.fontSize = 36;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(1, 0,0,0);
                            frameContent.textShadowOffset = new PointF(1, 1);
                            frameContent.textShadowRadius = 1f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 4){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear4_img1.png";
                            contents.add(frameContent);
                        }
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.TEXT_TYPE;
                            frameContent.frame = new RectF(85,541, 439, 54);
                            frameContent.text = "Happy New Year! 2020";
                            frameContent.fontName = "ComicSansMS-Bold.ttf";
                            frameContent.fontSize = 33;
                            frameContent.maxCharacter = 28;
                            frameContent.textColor = Utility.getColor(1,1,1,1);
                            frameContent.textAlignment = FrameContent.LEFT_ALIGNMENT;
                            frameContent.editable = true;
                            frameContent.textShadowColorWithAlpha = Utility.getColor(0.75f, 0,0,0);
                            frameContent.textShadowOffset = new PointF(1.5f, 1.5f);
                            frameContent.textShadowRadius = 1f;
                            contents.add(frameContent);
                        }

                    }
                    else if(id == 5){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear5_img1.png";
                            contents.add(frameContent);
                        }
                    }
                    else if(id == 6){
                        {
                            FrameContent frameContent = new FrameContent();
                            frameContent.type = FrameContent.IMAGE_TYPE;
                            frameContent.imageName = "frameart_newyear6_img1.png";
                            contents.add(frameContent);
                        }
                    }

                }
                break;
        }


        return contents;
    }
}
